/*
 * Renders the overview feature's image viewer by observing the ViewModel's UI state and switching
 * on it. Loading shows the shared loading content; Content passes the image URL, title and back
 * callback to the common ImageViewerScreen.
 */
package com.dalvifen.feature.overview.imageviewer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.imageviewer.ImageViewerScreen
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.imageviewer.OverviewImageViewerContract
import com.dalvifen.feature.overview.imageviewer.OverviewImageViewerViewModel

@Composable
fun OverviewImageViewerScreen(
    viewModel: OverviewImageViewerViewModel,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val uiState = viewModel.uiState.collectAsStateMultiplatform().value

    // The when covers every UiState subtype, so a new state needs a branch here.
    when (uiState) {
        OverviewImageViewerContract.UiState.Loading -> {
            LoadingContent(modifier)
        }

        is OverviewImageViewerContract.UiState.Content -> {
            // The same modifier reaches whichever branch is shown, so caller layout applies in
            // both states.
            ImageViewerScreen(
                imageUrl = uiState.imageUrl,
                title = uiState.title,
                onBackClick = onBackClick,
                modifier = modifier,
            )
        }
    }
}
