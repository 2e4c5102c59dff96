/*
 * Defines the screen's states, user intents and navigation side effects, each as a stateless
 * object.
 */
package com.dalvifen.feature.onboarding.profilesetup

interface ProfileSetupContract {

    sealed interface UiState {
        data object Loading : UiState
        data object Error : UiState
    }

    sealed interface Intent {
        data object Retry : Intent
        data object Logout : Intent
    }

    sealed interface SideEffect {
        data object NavigateToOverview : SideEffect
        /**
         * Emitted by cleanUpAndNavigateToLogin only after the stored session is cleared.
         */
        data object NavigateToLogin : SideEffect
    }
}
