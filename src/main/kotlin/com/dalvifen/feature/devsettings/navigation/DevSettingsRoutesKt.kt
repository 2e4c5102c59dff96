@file:JvmName("DevSettingsRoutesKt")

package com.dalvifen.feature.devsettings.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.modules.PolymorphicModuleBuilder

/**
 * Register every DevSettingsRoutes subtype here; serializing or decoding an unregistered one as a
 * Route throws.
 */
fun PolymorphicModuleBuilder<in Route>.registerDevSettingsRoutes() {
    subclass(
        DevSettingsRoutes.DeveloperSettings::class,
        DevSettingsRoutes.DeveloperSettings.serializer()
    )
    subclass(
        DevSettingsRoutes.FeatureFlags::class,
        DevSettingsRoutes.FeatureFlags.serializer()
    )
}
