package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.remember
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.core.presentation.ui.navigation.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.imageviewer.OverviewImageViewerViewModel
import com.dalvifen.feature.overview.imageviewer.ui.OverviewImageViewerScreen

// Registers the image viewer entry of the overview navigation graph. It builds the
// image viewer view model in the feature scope, then draws the screen with a back action
// that goes to the previous destination.
private fun EntryProviderScope<NavKey>.imageViewerEntry(
    navigator: Navigator,
) {
    entry<OverviewRoutes.ImageViewer> { route ->
        val args = OverviewImageViewerViewModel.Arguments(
            profileId = route.profileId,
        )
        // The key embeds the profile id, so viewers for different profiles in the feature scope
        // never share one key.
        val viewModel: OverviewImageViewerViewModel = injectViewModel(
            assisted = args,
            scope = ViewModelScope.Feature,
            key = "overview/image-viewer/${route.profileId.value}",
        )
        // Keyed on navigator, so the same back lambda survives recompositions and is rebuilt only
        // when the navigator instance changes.
        val screenOnBack = remember(navigator) { { navigator.goBack() } }
        OverviewImageViewerScreen(
            viewModel = viewModel,
            onBack = screenOnBack,
        )
    }
}
