package com.dalvifen.feature.overview.navigation

import androidx.navigation3.runtime.EntryProviderScope
import com.dalvifen.core.domain.model.ProfileId
import com.dalvifen.core.presentation.ui.navigation.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.overview.OverviewViewModel
import com.dalvifen.feature.overview.overview.ui.PlatformOverviewScreen

// Registers the overview route: injects the feature-scoped overview view model
// for the given profile and hands it to the platform screen.
internal fun EntryProviderScope<Any>.overviewScreenEntry(
    activeProfileId: ProfileId,
    navigator: Navigator,
    onNavigateToDeveloperSettings: () -> Unit,
) {
    // Only back-stack keys of type OverviewRoutes.Overview resolve here; the route instance itself
    // is never read.
    entry<OverviewRoutes.Overview> {
        // The view model key is a fixed string without activeProfileId, which reaches the model
        // only through the assisted Arguments.
        PlatformOverviewScreen(
            injectViewModel<OverviewViewModel>(
                assisted = OverviewViewModel.Arguments(activeProfileId),
                key = "overview/root",
            ),
            createOverviewNavigation(navigator, onNavigateToDeveloperSettings),
        )
    }
}
