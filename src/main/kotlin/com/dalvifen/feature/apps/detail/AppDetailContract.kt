/*
 * Defines the app detail screen's contract: a back-click intent, a navigate-back side effect, and
 * a UI state that is loading, content or error.
 */
package com.dalvifen.feature.apps.detail

import com.dalvifen.core.domain.app.model.AppField
import com.dalvifen.core.domain.app.model.AppWithUserData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Suppress("VARIABLE_NAME_INCORRECT_FORMAT")
object AppDetailContract {
    sealed interface Intent {
        data object BackClick : Intent
    }

    sealed interface SideEffect {
        data object NavigateBack : SideEffect
    }

    sealed interface UiState {
        data object Loading : UiState

        /**
         * requestedFields defaults to empty, so content can be built from the app alone.
         */
        data class Content(
            val appWithUserData: AppWithUserData,
            /** The fields the app requested. */
            val requestedFields: ImmutableList<AppField> = persistentListOf(),
        ) : UiState

        data object Error : UiState
    }
}
