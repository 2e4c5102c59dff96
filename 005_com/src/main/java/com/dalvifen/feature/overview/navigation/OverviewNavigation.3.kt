package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.remember
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import com.dalvifen.core.presentation.ui.navigation.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.overview.OverviewViewModel
import com.dalvifen.feature.overview.overview.ui.VerificationScreen

internal fun EntryProviderScope<NavKey>.verificationEntry(
    activeProfileId: String,
    navigator: Navigator,
) {
    entry<OverviewRoutes.Verification> {
        // The fixed key keeps this OverviewViewModel apart from other instances in the same store,
        // and remember(navigator) keeps the back callback stable across recompositions.
        VerificationScreen(
            viewModel = injectViewModel<OverviewViewModel>(
                assisted = OverviewViewModel.Arguments(activeProfileId, null),
                key = "overview/verification",
            ),
            onNavigateBack = remember(navigator) { { navigator.goBack() } },
        )
    }
}
