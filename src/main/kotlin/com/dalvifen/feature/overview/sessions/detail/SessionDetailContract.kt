/*
 * Declares the session detail screen's state, user intents and side effects for one app, reusing
 * the session row model from ActiveSessionsContract.
 */
package com.dalvifen.feature.overview.sessions.detail

import com.dalvifen.core.common.Uuid
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsContract

object SessionDetailContract {


    /**
     * UiState has only Loading and Content, so a load failure cannot be held as a state.
     */
    sealed interface UiState {
        data object Loading : UiState
        data class Content(
            val appName: String,
            val appId: Uuid,
            val sessions: List<ActiveSessionsContract.SessionUiModel>,
        ) : UiState
    }

    sealed interface Intent {
        data class TerminateSession(val sessionId: Uuid) : Intent
    }

    sealed interface SideEffect {
        data object SessionTerminated : SideEffect
        data object FailedToTerminate : SideEffect
        /**
         * Load failures are emitted here as a side effect instead.
         */
        data object FailedToLoad : SideEffect
    }

}
