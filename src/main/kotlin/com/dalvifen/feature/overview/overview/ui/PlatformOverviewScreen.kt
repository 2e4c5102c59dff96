package com.dalvifen.feature.overview.overview.ui

import androidx.compose.runtime.Composable

import com.dalvifen.feature.overview.overview.OverviewViewModel

/**
 * Platform-specific entry point for the Overview screen.
 *
 * Renders the DesktopOverviewScreen layout with the given OverviewViewModel.
 */
@Composable
fun PlatformOverviewScreen(
    viewModel: OverviewViewModel,
    navigation: OverviewNavigation,
) {
    // This entry point always renders the desktop layout and passes the ViewModel and navigation
    // through unchanged.
    DesktopOverviewScreen(
        viewModel = viewModel,
        navigation = navigation,
    )
}
