/*
 * Drives the registration screen as a small state machine: intents enter through onIntent, each
 * handler replaces the single uiState value, and one-off events such as navigation or errors go
 * out through sideEffects. The mnemonic is generated once on the IO dispatcher and kept in a
 * private field that the display, verification and registration steps all read, so Start must have
 * produced it before the other intents are useful. Randomly chosen words are checked in order, and
 * when the last one matches, registration runs on IO and its result picks the next state and side
 * effect.
 */
package com.dalvifen.feature.onboarding.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.di.AppScope
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.auth.model.AuthResult
import com.dalvifen.core.domain.auth.usecase.GenerateMnemonicUseCase
import com.dalvifen.core.domain.auth.usecase.RegisterAccountUseCase

import kotlin.random.Random

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import me.tatarka.inject.annotations.Inject

/**
 * ViewModel for new account registration.
 *
 * Manages the registration flow:
 * 1. Generate mnemonic
 * 2. Display mnemonic
 * 3. Confirm backup by verifying random words
 * 4. Register the account and navigate to overview
 */
@Inject
@ContributesViewModel(AppScope::class)
class RegistrationViewModel(
    private val generateMnemonicUseCase: GenerateMnemonicUseCase,
    private val registerAccountUseCase: RegisterAccountUseCase,
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    /**
     * Starts in GeneratingMnemonic so the screen shows progress until the first mnemonic arrives.
     */
    private val _uiState = MutableStateFlow<RegistrationContract.UiState>(
        RegistrationContract.UiState.GeneratingMnemonic
    )
    val uiState: StateFlow<RegistrationContract.UiState> = _uiState.asStateFlow()

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is not kept for
     * a later collector.
     */
    private val _sideEffects = MutableSharedFlow<RegistrationContract.SideEffect>()
    val sideEffects: SharedFlow<RegistrationContract.SideEffect> = _sideEffects.asSharedFlow()

    /**
     * Filled once by startGeneration and read by every later step; it stays empty until generation
     * finishes.
     */
    private var mnemonic: List<String> = emptyList()
    /**
     * Set before the coroutine starts, so a second Start returns without generating a new
     * mnemonic, even while generation is still running.
     */
    private var isInitialized = false

    companion object {
        private const val TAG = "RegistrationViewModel"
        private const val VERIFICATION_WORD_COUNT = 1
    }

    fun onIntent(intent: RegistrationContract.Intent) {
        when (intent) {
            is RegistrationContract.Intent.Start -> startGeneration()
            is RegistrationContract.Intent.ConfirmMnemonicSaved -> startVerification()
            is RegistrationContract.Intent.VerifyWord -> verifyWord(intent.word)
            is RegistrationContract.Intent.BackToMnemonic -> backToMnemonic()
        }
    }

    private fun startGeneration() {
        if (isInitialized) return
        isInitialized = true

        // The use case runs on the IO dispatcher, and the state change is switched back to main
        // afterwards.
        viewModelScope.launch(dispatchers.io) {
            // Generate mnemonic only
            mnemonic = generateMnemonicUseCase()

            withContext(dispatchers.main) {
                _uiState.value = RegistrationContract.UiState.DisplayMnemonic(
                    words = mnemonic.toImmutableList()
                )
            }
        }
    }

    private fun startVerification() {
        // Every call picks fresh indices, so going back to the mnemonic and confirming again may
        // ask for a different word.
        val indices = selectVerificationIndices()
        _uiState.value = RegistrationContract.UiState.ConfirmMnemonic(
            words = mnemonic.toImmutableList(),
            verificationIndices = indices,
            currentIndex = 0,
            userInput = "",
            isError = false
        )
    }

    private fun selectVerificationIndices(): ImmutableList<Int> {
        val indices = mutableListOf<Int>()
        val availableIndices = mnemonic.indices.toMutableList()
        repeat(VERIFICATION_WORD_COUNT) {
            val randomIndex = Random.nextInt(availableIndices.size)
            // Removing the chosen index keeps the picks distinct. With 24 words and a count of 1,
            // this picks one index from 0 to 23.
            indices.add(availableIndices.removeAt(randomIndex))
        }
        // Sorting means that with a larger count the words are asked in ascending position, e.g.
        // picks 17 and 3 become [3, 17].
        return indices.sorted().toImmutableList()
    }

    private fun verifyWord(word: String) {
        // VerifyWord is ignored unless the screen is in the confirmation state.
        val currentState = _uiState.value as? RegistrationContract.UiState.ConfirmMnemonic ?: return
        // currentIndex points into verificationIndices, which in turn points into the mnemonic:
        // with indices [7] and currentIndex 0, the expected word is mnemonic[7].
        val currentVerificationIndex = currentState.verificationIndices[currentState.currentIndex]
        val expectedWord = mnemonic[currentVerificationIndex]

        // Surrounding spaces and letter case are ignored, so " Apple " matches "apple"; on a
        // mismatch the raw input is kept so the field still shows what was typed.
        if (word.trim().equals(expectedWord, ignoreCase = true)) {
            val nextIndex = currentState.currentIndex + 1
            // After the last word matches, registration starts instead of advancing; with a count
            // of 1, the first correct word triggers it.
            if (nextIndex >= currentState.verificationIndices.size) {
                performRegistration()
            } else {
                _uiState.value = currentState.copy(currentIndex = nextIndex, userInput = "", isError = false)
            }
        } else {
            _uiState.value = currentState.copy(userInput = word, isError = true)
        }
    }


    /**
     * Snapshot of the confirmation state, used to return the user there after a recoverable
     * failure.
     */
    private var lastConfirmMnemonicState: RegistrationContract.UiState.ConfirmMnemonic? = null

    /**
     * Navigate from verification back to the mnemonic display screen.
     */
    private fun backToMnemonic() {
        // Rebuilding DisplayMnemonic drops verification progress and any error.
        _uiState.value = RegistrationContract.UiState.DisplayMnemonic(
            words = mnemonic.toImmutableList()
        )
    }

    private fun performRegistration() {
        // Captured before the coroutine switches the state to Registering, after which the
        // confirmation state could no longer be read.
        lastConfirmMnemonicState = _uiState.value as? RegistrationContract.UiState.ConfirmMnemonic

        viewModelScope.launch {
            _uiState.value = RegistrationContract.UiState.Registering

            val result = withContext(dispatchers.io) {
                registerAccountUseCase(mnemonic)
            }

            // An invalid mnemonic sends the user back to the words, while every other failure
            // returns them to confirmation.
            when (result) {
                is AuthResult.Success<*> -> {
                    // The state is set before the event is emitted, so a collector reacting to
                    // navigation already sees Success.
                    _uiState.value = RegistrationContract.UiState.Success
                    _sideEffects.emit(RegistrationContract.SideEffect.NavigateToOverview)
                }
                is AuthResult.Failure.UserAlreadyExists -> {
                    Logger.e(TAG) { "Registration failed: user already exists" }
                    _sideEffects.emit(RegistrationContract.SideEffect.Error(RegistrationContract.ErrorType.USER_EXISTS))
                    restoreConfirmMnemonicState()
                }
                is AuthResult.Failure.NetworkError -> {
                    Logger.e(TAG) { "Registration failed: network error" }
                    _sideEffects.emit(RegistrationContract.SideEffect.Error(RegistrationContract.ErrorType.NETWORK))
                    restoreConfirmMnemonicState()
                }
                is AuthResult.Failure.InvalidMnemonic -> {
                    Logger.e(TAG) { "Registration failed: invalid mnemonic" }
                    _sideEffects.emit(RegistrationContract.SideEffect.Error(RegistrationContract.ErrorType.INVALID_MNEMONIC))
                    backToMnemonic()
                }
                else -> {
                    Logger.e(TAG) { "Registration failed: $result" }
                    _sideEffects.emit(RegistrationContract.SideEffect.Error(RegistrationContract.ErrorType.UNKNOWN))
                    restoreConfirmMnemonicState()
                }
            }
        }
    }

    private fun restoreConfirmMnemonicState() {
        // Clears input and error but keeps currentIndex, so submitting the last word again retries
        // registration; without a snapshot, the mnemonic display is shown instead.
        _uiState.value = lastConfirmMnemonicState?.copy(userInput = "", isError = false)
            ?: RegistrationContract.UiState.DisplayMnemonic(words = mnemonic.toImmutableList())
    }
}
