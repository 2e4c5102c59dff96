/*
 * Defines the image viewer's UI states: loading, or content with an image URL and a title.
 */
package com.dalvifen.feature.apps.imageviewer

internal object AppImageViewerContract {
    sealed interface UiState {
        data object Loading : UiState

        data class Content(
            val imageUrl: String,
            val title: String,
        ) : UiState
    }
}
