package com.dalvifen.feature.onboarding.registration

import kotlinx.collections.immutable.ImmutableList

interface RegistrationContract {
    /**
     * A new state forces every exhaustive when over UiState to handle it.
     */
    sealed interface UiState {
        data object GeneratingMnemonic : UiState
        /**
         * ImmutableList keeps the words from being changed after the state is emitted.
         */
        data class DisplayMnemonic(val words: ImmutableList<String>) : UiState
        data class ConfirmMnemonic(
            val words: ImmutableList<String>,
            val verificationIndices: ImmutableList<Int>, // Indices of the words to verify
            val currentIndex: Int, // Index of the word being entered now
            val userInput: String,
            val isError: Boolean
        ) : UiState

        data object Registering : UiState
        data object Success : UiState
    }

    sealed interface Intent {
        data object Start : Intent
        data object ConfirmMnemonicSaved : Intent // The user confirmed that the recovery phrase is saved
        data class VerifyWord(val word: String) : Intent // A word entered for verification
        data object BackToMnemonic : Intent
    }

    sealed interface SideEffect {
        data object NavigateToOverview : SideEffect
        data class Error(val type: ErrorType) : SideEffect
    }

    /**
     * Adding a value breaks exhaustive when expressions that map these types.
     */
    enum class ErrorType {
        NETWORK,
        USER_EXISTS,
        INVALID_MNEMONIC,
        UNKNOWN
    }
}
