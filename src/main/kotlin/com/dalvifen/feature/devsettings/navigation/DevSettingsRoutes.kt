/*
 * Declares two serializable developer-settings routes and registers each as a polymorphic Route
 * subclass, so a Route-typed serializer can encode and decode them.
 */
package com.dalvifen.feature.devsettings.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.PolymorphicModuleBuilder

@Serializable
sealed interface DevSettingsRoutes : Route {

    @Serializable
    data object DeveloperSettings : DevSettingsRoutes

    @Serializable
    data object FeatureFlags : DevSettingsRoutes
}

/**
 * Call this inside a polymorphic Route block; a route not registered here makes polymorphic
 * serialization throw at runtime.
 */
fun PolymorphicModuleBuilder<Route>.registerDevSettingsRoutes() {
    subclass(
        DevSettingsRoutes.DeveloperSettings::class,
        DevSettingsRoutes.DeveloperSettings.serializer()
    )
    subclass(
        DevSettingsRoutes.FeatureFlags::class,
        DevSettingsRoutes.FeatureFlags.serializer()
    )
}
