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
            val verificationIndices: ImmutableList<Int>, // Индексы слов для проверки
            val currentIndex: Int, // Индекс, который сейчас вводим
            val userInput: String,
            val isError: Boolean
        ) : UiState

        data object Registering : UiState
        data object Success : UiState
    }

    sealed interface Intent {
        data object Start : Intent
        data object ConfirmMnemonicSaved : Intent // Пользователь подтвердил, что сохранил сид-фразу
        data class VerifyWord(val word: String) : Intent // Ввод слова для проверки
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
