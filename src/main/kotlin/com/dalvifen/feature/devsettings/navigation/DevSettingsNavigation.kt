/*
 * Registers the developer settings and feature flags destinations, each gated by a two-state
 * availability value derived from a boolean. Callers get that value from
 * resolveDevSettingsDestinationAvailability and pass it, with the navigator, to
 * devSettingsEntries. When Available, each entry injects a feature-scoped view model and renders
 * its screen with callbacks that drive the navigator. When Blocked, each entry renders nothing and
 * pops itself off the back stack.
 */
package com.dalvifen.feature.devsettings.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.EntryProviderScope
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.core.presentation.ui.navigation.state.Route
import com.dalvifen.feature.devsettings.DeveloperSettingsViewModel
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagsViewModel
import com.dalvifen.feature.devsettings.featureflags.ui.FeatureFlagsScreen
import com.dalvifen.feature.devsettings.ui.DeveloperSettingsScreen

/**
 * Both entries get the same availability, so the two destinations are either both reachable or
 * both blocked.
 */
fun EntryProviderScope<Route>.devSettingsEntries(
    navigator: Navigator,
    availability: DevSettingsDestinationAvailability,
) {
    developerSettingsEntry(navigator = navigator, availability = availability)
    featureFlagsEntry(navigator = navigator, availability = availability)
}

private fun EntryProviderScope<Route>.developerSettingsEntry(
    navigator: Navigator,
    availability: DevSettingsDestinationAvailability,
) {
    // The content lambda reads the availability passed in when entries were registered, so
    // changing it requires registering the entries again.
    entry<DevSettingsRoutes.DeveloperSettings> {
        when (availability) {
            DevSettingsDestinationAvailability.Available -> {
                val viewModel = injectViewModel<DeveloperSettingsViewModel>(
                    scope = ViewModelScope.Feature,
                )
                
                DeveloperSettingsScreen(
                    viewModel = viewModel,
                    onBackClick = remember(navigator) { { navigator.goBack() } },
                    onFeatureFlagsClick = remember(navigator) {
                        { navigator.navigate(DevSettingsRoutes.FeatureFlags) }
                    },
                )
            }

            DevSettingsDestinationAvailability.Blocked -> {
                // LaunchedEffect runs goBack once when the entry enters composition, restarting
                // only if navigator changes, instead of calling it on every recomposition.
                LaunchedEffect(navigator) {
                    navigator.goBack()
                }
            }
        }
    }
}

private fun EntryProviderScope<Route>.featureFlagsEntry(
    navigator: Navigator,
    availability: DevSettingsDestinationAvailability,
) {
    entry<DevSettingsRoutes.FeatureFlags> {
        when (availability) {
            DevSettingsDestinationAvailability.Available -> {
                val featureFlagsViewModel = injectViewModel<FeatureFlagsViewModel>(
                    scope = ViewModelScope.Feature,
                )
                
                FeatureFlagsScreen(
                    viewModel = featureFlagsViewModel,
                    onBackClick = remember(navigator) { { navigator.goBack() } },
                )
            }

            // Opening the feature flags route directly gets the same bounce-back as the settings
            // screen.
            DevSettingsDestinationAvailability.Blocked -> {
                LaunchedEffect(navigator) {
                    navigator.goBack()
                }
            }
        }
    }
}

/**
 * A true argument gives Available and false gives Blocked.
 */
fun resolveDevSettingsDestinationAvailability(
    isDeveloperSettingsRouteAvailable: Boolean,
): DevSettingsDestinationAvailability {
    return if (isDeveloperSettingsRouteAvailable) {
        DevSettingsDestinationAvailability.Available
    } else {
        DevSettingsDestinationAvailability.Blocked
    }
}
