package com.dalvifen.feature.onboarding.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.Serializable

/**
 * Route of the onboarding navigation graph.
 */
@Serializable
data object OnboardingGraph : Route
