/*
 * Defines the onboarding screens as serializable navigation destinations and registers them for
 * polymorphic serialization as Route. Calling registerOnboardingRoutes inside a Route polymorphic
 * module lets these destinations and OnboardingGraph be encoded and decoded by concrete type.
 */
package com.dalvifen.feature.onboarding.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import com.dalvifen.feature.onboarding.linking.DeviceLinkingContract
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.PolymorphicModuleBuilder

@Serializable
sealed interface OnboardingRoutes : Route {
    @Serializable
    data object Welcome : OnboardingRoutes

    @Serializable
    data object ProfileSetup : OnboardingRoutes

    @Serializable
    data object Registration : OnboardingRoutes

    @Serializable
    data object Login : OnboardingRoutes

    /**
     * DeviceLinking is the one route carrying data; its mode is serialized with it, so LinkingMode
     * must be serializable.
     */
    @Serializable
    data class DeviceLinking(
        val mode: DeviceLinkingContract.LinkingMode,
    ) : OnboardingRoutes
}

/**
 * A Route subtype left out here cannot be serialized polymorphically as Route.
 */
fun PolymorphicModuleBuilder<Route>.registerOnboardingRoutes() {
    subclass(OnboardingGraph::class, OnboardingGraph.serializer())
    subclass(OnboardingRoutes.Welcome::class, OnboardingRoutes.Welcome.serializer())
    subclass(OnboardingRoutes.ProfileSetup::class, OnboardingRoutes.ProfileSetup.serializer())
    subclass(OnboardingRoutes.Registration::class, OnboardingRoutes.Registration.serializer())
    subclass(OnboardingRoutes.Login::class, OnboardingRoutes.Login.serializer())
    subclass(OnboardingRoutes.DeviceLinking::class, OnboardingRoutes.DeviceLinking.serializer())
}
