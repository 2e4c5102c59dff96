/*
 * Turns a typed recovery phrase into a login attempt and exposes the outcome as a state flow plus
 * one-shot side effects. Intents enter through onIntent. Edits normalize numbered input and
 * refresh the entry state. Submit checks the word count locally before running the login use case
 * on the IO dispatcher. The mnemonicText field is the copy of the input that both paths share, so
 * a failed login can rebuild the entry screen with the text intact.
 */
package com.dalvifen.feature.onboarding.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.di.AppScope
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.auth.model.AuthResult
import com.dalvifen.core.domain.auth.usecase.LoginWithMnemonicUseCase
import com.dalvifen.feature.onboarding.ui.parseMnemonicWords

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.tatarka.inject.annotations.Inject

@Inject
@ContributesViewModel(scope = AppScope::class)
class LoginViewModel(
    private val loginWithMnemonicUseCase: LoginWithMnemonicUseCase,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    private val _uiState = MutableStateFlow<LoginContract.UiState>(createInitialState())
    val uiState: StateFlow<LoginContract.UiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an effect emitted while nobody collects is dropped, and emit
     * suspends until every active collector has received it.
     */
    private val _sideEffects = MutableSharedFlow<LoginContract.SideEffect>()
    val sideEffects: SharedFlow<LoginContract.SideEffect> = _sideEffects.asSharedFlow()

    /** Current mnemonic input (numbering stripped when detected); used to
     *  restore the input after a failed login. */
    private var mnemonicText: String = ""

    fun onIntent(intent: LoginContract.Intent) {
        when (intent) {
            is LoginContract.Intent.UpdateMnemonic -> updateMnemonic(intent.text)
            is LoginContract.Intent.Submit -> submit()
        }
    }

    private fun createInitialState(): LoginContract.UiState =
        LoginContract.UiState.EnterMnemonic(mnemonicText = "", isError = false)

    private fun updateMnemonic(text: String) {
        // Numbered input such as "1. word 2. word" is rewritten as the words from
        // parseMnemonicWords joined by single spaces; other text is kept exactly as typed.
        mnemonicText = if (NUMBERING_DETECT_REGEX.containsMatchIn(text))
            parseMnemonicWords(text).joinToString(" ")
        else
            text
        // During LoggingIn or Success the edit still updates mnemonicText, but the visible state
        // is left alone.
        val current = _uiState.value as? LoginContract.UiState.EnterMnemonic ?: return
        // Any edit clears a previous error flag.
        _uiState.value = current.copy(mnemonicText = mnemonicText, isError = false)
    }

    private fun parseWords(): List<String> = parseMnemonicWords(mnemonicText)

    private fun submit() {
        val words = parseWords()
        // Any count other than 24, for example a 12-word phrase, only sets the error flag and
        // never calls the use case; outside EnterMnemonic the submit is ignored.
        if (words.size != MNEMONIC_WORD_COUNT) {
            val current = _uiState.value as? LoginContract.UiState.EnterMnemonic ?: return
            _uiState.value = current.copy(isError = true)
            return
        }

        // Each accepted submit launches its own coroutine, and LoggingIn is shown before the IO
        // call starts.
        viewModelScope.launch(dispatchers.main) {
            _uiState.value = LoginContract.UiState.LoggingIn

            val result = withContext(dispatchers.io) {
                loginWithMnemonicUseCase(words)
            }

            when (result) {
                is AuthResult.Success -> {
                    _uiState.value = LoginContract.UiState.Success
                    _sideEffects.emit(LoginContract.SideEffect.NavigateToOverview)
                }
                is AuthResult.Failure.NetworkError -> {
                    Logger.e(TAG) { "Login failed: network error" }
                    // The effect is emitted before the reset, so the return to entry waits until
                    // collectors have taken the error.
                    _sideEffects.emit(
                        LoginContract.SideEffect.Error(LoginContract.ErrorType.NETWORK)
                    )
                    resetToEnterMnemonic()
                }
                is AuthResult.Failure.InvalidMnemonic -> {
                    Logger.e(TAG) { "Login failed: invalid mnemonic" }
                    _sideEffects.emit(
                        LoginContract.SideEffect.Error(LoginContract.ErrorType.INVALID_MNEMONIC)
                    )
                    // Only an invalid mnemonic marks the input as in error; the other failures
                    // reset with the flag cleared.
                    resetToEnterMnemonic(isError = true)
                }
                is AuthResult.Failure.AccountNotFound -> {
                    Logger.e(TAG) { "Login failed: account not found" }
                    _sideEffects.emit(
                        LoginContract.SideEffect.Error(LoginContract.ErrorType.ACCOUNT_NOT_FOUND)
                    )
                    resetToEnterMnemonic()
                }
                else -> {
                    // Any other result is reported as an unknown error.
                    Logger.e(TAG) { "Login failed: $result" }
                    _sideEffects.emit(
                        LoginContract.SideEffect.Error(LoginContract.ErrorType.UNKNOWN)
                    )
                    resetToEnterMnemonic()
                }
            }
        }
    }

    private fun resetToEnterMnemonic(isError: Boolean = false) {
        // Built anew rather than copied, because the state at this point is LoggingIn and holds no
        // text.
        _uiState.value = LoginContract.UiState.EnterMnemonic(
            mnemonicText = mnemonicText,
            isError = isError,
        )
    }

    companion object {
        private const val TAG = "LoginViewModel"

        private const val MNEMONIC_WORD_COUNT = 24

        // Detects numbered input such as "1." or "12)" before the words.
        private val NUMBERING_DETECT_REGEX = Regex("""\b\d{1,2}\s*[:.)-]""")
    }
}
