/*
 * Defines the accounts feature's serializable routes and registers them, together with
 * AccountsGraph, as polymorphic subclasses of Route.
 */
package com.dalvifen.feature.accounts.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.PolymorphicModuleBuilder

@Serializable
sealed interface AccountsRoutes : Route {

    @Serializable
    data object Users : AccountsRoutes
}

/**
 * Without these registrations, serializing either route through the polymorphic Route type fails
 * at runtime.
 */
fun PolymorphicModuleBuilder<Route>.registerAccountsRoutes() {
    subclass(AccountsGraph::class, AccountsGraph.serializer())

    subclass(AccountsRoutes.Users::class, AccountsRoutes.Users.serializer())
}
