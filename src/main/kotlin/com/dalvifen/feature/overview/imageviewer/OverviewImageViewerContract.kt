/*
 * Models the image viewer screen as either loading or showing one image URL with a title.
 */
package com.dalvifen.feature.overview.imageviewer

object OverviewImageViewerContract {
    sealed interface UiState {
        data object Loading : UiState

        data class Content(
            val imageUrl: String,
            val title: String,
        ) : UiState
    }
}
