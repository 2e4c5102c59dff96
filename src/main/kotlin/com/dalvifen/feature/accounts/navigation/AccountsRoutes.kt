package com.dalvifen.feature.accounts.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountsRoutes : Route {

    /**
     * Serializable so registerAccountsRoutes can pass Users.serializer() to the module.
     */
    @Serializable
    data object Users : AccountsRoutes
}
