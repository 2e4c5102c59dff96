package com.dalvifen.feature.devsettings.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.Serializable

/**
 * Add each new route to registerDevSettingsRoutes too, or it cannot serialize as a Route.
 */
@Serializable
sealed interface DevSettingsRoutes : Route {

    @Serializable
    data object DeveloperSettings : DevSettingsRoutes

    @Serializable
    data object FeatureFlags : DevSettingsRoutes
}
