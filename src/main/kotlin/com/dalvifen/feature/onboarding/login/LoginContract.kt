/*
 * Defines the states, user intents and one-off side effects for entering a mnemonic to log in,
 * with an enum that classifies failures.
 */
package com.dalvifen.feature.onboarding.login

interface LoginContract {
    sealed interface UiState {
        data class EnterMnemonic(
            val mnemonicText: String,
            val isError: Boolean
        ) : UiState

        data object LoggingIn : UiState
        data object Success : UiState
    }

    sealed interface Intent {
        data class UpdateMnemonic(val text: String) : Intent
        data object Submit : Intent
    }

    sealed interface SideEffect {
        data object NavigateToOverview : SideEffect
        /**
         * Carries only an ErrorType category and no message text.
         */
        data class Error(val type: ErrorType) : SideEffect
    }

    enum class ErrorType {
        NETWORK,
        INVALID_MNEMONIC,
        ACCOUNT_NOT_FOUND,
        UNKNOWN
    }
}
