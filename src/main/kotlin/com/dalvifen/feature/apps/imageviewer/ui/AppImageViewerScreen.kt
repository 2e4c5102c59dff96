/*
 * Shows the app image viewer from the view model's observed UI state: a loading placeholder until
 * content exists, then the shared image viewer with the loaded URL and title, the caller's back
 * callback and the modifier.
 */
package com.dalvifen.feature.apps.imageviewer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.imageviewer.ImageViewerScreen
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.apps.imageviewer.AppImageViewerContract
import com.dalvifen.feature.apps.imageviewer.AppImageViewerViewModel

@Composable
fun AppImageViewerScreen(
    viewModel: AppImageViewerViewModel,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val uiState by viewModel.uiState.collectAsStateMultiplatform()

    // Copying the state into a local val lets the Content branch smart cast, since a delegated
    // property cannot be smart cast.
    when (val state = uiState) {
        AppImageViewerContract.UiState.Loading -> LoadingContent(modifier)
        is AppImageViewerContract.UiState.Content ->
            ImageViewerScreen(
                imageUrl = state.imageUrl,
                title = state.title,
                onBackClick = onBackClick,
                modifier = modifier,
            )
    }
}
