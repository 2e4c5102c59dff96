/*
 * Declares a serializable navigation route object for the apps section's graph.
 */
package com.dalvifen.feature.apps.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.Serializable

@Serializable data object AppsGraph : Route
