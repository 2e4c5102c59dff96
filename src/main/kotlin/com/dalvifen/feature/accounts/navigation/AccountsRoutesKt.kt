@file:JvmName("AccountsRoutesKt")

package com.dalvifen.feature.accounts.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.modules.PolymorphicModuleBuilder

/**
 * Each new accounts route must be added here, or polymorphic serialization as Route fails.
 */
fun PolymorphicModuleBuilder<in Route>.registerAccountsRoutes() {
    subclass(AccountsGraph::class, AccountsGraph.serializer())

    subclass(AccountsRoutes.Users::class, AccountsRoutes.Users.serializer())
}
