/*
 * Drives a screen that sends a verification code to an email address and then checks the code the
 * user types. UI intents enter through onIntent, which dispatches to handlers that read the
 * current UiState, drop calls that arrive too early or twice, and launch coroutines in
 * viewModelScope that call the repository. Results come back as UiState updates (processing flag,
 * sanitized input, sent flag, countdown) and as one-shot side effects for success or a mapped
 * error. A successful send starts a sixty-second countdown job, which a later send replaces and
 * onCleared cancels.
 */
package com.dalvifen.feature.overview.email.verification

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.email.model.EmailVerificationError
import com.dalvifen.core.domain.email.model.SendVerificationCodeResult
import com.dalvifen.core.domain.email.model.VerifyEmailCodeResult
import com.dalvifen.core.domain.email.repository.EmailVerificationRepository
import com.dalvifen.core.domain.user.data.UserData

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import me.tatarka.inject.annotations.Assisted
import me.tatarka.inject.annotations.Inject

@Inject
@ContributesViewModel
class EmailVerificationViewModel(
    @Assisted private val args: Arguments,
    private val emailVerificationRepository: EmailVerificationRepository,
    userData: UserData.AccountWithProfile,
) : ViewModel() {
    /**
     * Read once at construction from the active profile, so every send and verify call in this
     * view model uses the same profile.
     */
    private val profileId: Uuid = userData.activeProfileId

    private val _uiState = MutableStateFlow(
        EmailVerificationContract.UiState(
            email = args.email,
        )
    )
    val uiState: StateFlow<EmailVerificationContract.UiState> = _uiState.asStateFlow()

    /**
     * Created with no replay, so an effect emitted while nothing collects is dropped rather than
     * delivered later.
     */
    private val _sideEffects = MutableSharedFlow<EmailVerificationContract.SideEffect>()
    val sideEffects: SharedFlow<EmailVerificationContract.SideEffect> = _sideEffects.asSharedFlow()

    /**
     * Kept so a new send can cancel a running countdown before starting another, and so onCleared
     * can stop it.
     */
    private var cooldownJob: Job? = null

    fun onIntent(intent: EmailVerificationContract.Intent) {
        when (intent) {
            is EmailVerificationContract.Intent.SendCode -> handleSendCode()
            is EmailVerificationContract.Intent.ResendCode -> handleResendCode()
            is EmailVerificationContract.Intent.UpdateCodeInput -> handleUpdateCodeInput(intent.code)
            is EmailVerificationContract.Intent.VerifyCode -> handleVerifyCode()
        }
    }

    private fun handleSendCode() {
        val currentState = _uiState.value
        // Skipping while a request is in flight or the countdown is above zero keeps sends to one
        // at a time.
        if (currentState.processing || currentState.cooldownSeconds > 0) return

        viewModelScope.launch {
            _uiState.update { it.copy(processing = true) }

            when (val result = emailVerificationRepository.sendVerificationCode(
                profileId = profileId,
                emailAddress = args.email
            )) {
                is SendVerificationCodeResult.Success -> {
                    // The timer waits one second before its first update, so the value of 60 set
                    // just below is what shows first; it then counts 59, 58 and so on, and
                    // reaching 0 lets handleSendCode run again.
                    startCooldownTimer()

                    _uiState.update {
                        it.copy(
                            isCodeSent = true,
                            cooldownSeconds = COOLDOWN_DURATION_SECONDS,
                            processing = false
                        )
                    }
                    _sideEffects.emit(EmailVerificationContract.SideEffect.CodeSentSuccessfully)
                }

                is SendVerificationCodeResult.Error -> {
                    _uiState.update { it.copy(processing = false) }
                    _sideEffects.emit(
                        EmailVerificationContract.SideEffect.Error(result.toVerificationError())
                    )
                }
            }
        }
    }

    private fun handleResendCode() {
        val currentState = _uiState.value
        // Only the cooldown is checked here; handleSendCode repeats that check and also rejects
        // calls while processing.
        if (currentState.cooldownSeconds > 0) return

        handleSendCode()
    }

    private fun handleUpdateCodeInput(code: String) {
        // Non-digits are removed before trimming, so "12a-34 567" becomes "123456".
        val sanitizedCode = code
            .filter { it.isDigit() }
            .take(CODE_LENGTH)
        _uiState.update { it.copy(codeInput = sanitizedCode) }
    }

    private fun handleVerifyCode() {
        val currentState = _uiState.value
        // Because input is capped at CODE_LENGTH digits, this only lets through a complete
        // six-digit code.
        if (currentState.processing || currentState.codeInput.length != CODE_LENGTH) {
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(processing = true) }

            // Uses the input captured before launch, so edits made during the request do not
            // change what is sent.
            val formattedCode = formatCodeWithDash(currentState.codeInput)

            when (val result = emailVerificationRepository.verifyEmailCode(
                profileId = profileId,
                emailAddress = args.email,
                verificationCode = formattedCode
            )) {
                is VerifyEmailCodeResult.Success -> {
                    // Processing stays true on success, so further verify or send intents are
                    // ignored while the screen reacts to this effect.
                    _sideEffects.emit(EmailVerificationContract.SideEffect.VerificationSuccessful)
                }

                is VerifyEmailCodeResult.Error -> {
                    _uiState.update { it.copy(processing = false) }
                    _sideEffects.emit(
                        EmailVerificationContract.SideEffect.Error(result.toVerificationError())
                    )
                }
            }
        }
    }

    private fun startCooldownTimer() {
        cooldownJob?.cancel()
        cooldownJob = viewModelScope.launch {
            var remaining = COOLDOWN_DURATION_SECONDS
            while (remaining > 0) {
                delay(DELAY_ONE_SECOND_MS)
                remaining--
                _uiState.update { it.copy(cooldownSeconds = remaining) }
            }
        }
    }

    /**
     * Maps each send error to the shared error type one-to-one; with no else branch, a new error
     * subtype needs its own case here before the code compiles.
     */
    private fun SendVerificationCodeResult.Error.toVerificationError(): EmailVerificationError {
        return when (this) {
            is SendVerificationCodeResult.Error.RateLimited -> EmailVerificationError.RateLimited
            is SendVerificationCodeResult.Error.Unauthorized -> EmailVerificationError.Unauthorized
            is SendVerificationCodeResult.Error.NetworkError -> EmailVerificationError.NetworkError
            is SendVerificationCodeResult.Error.ServerError -> EmailVerificationError.ServerError
            is SendVerificationCodeResult.Error.Unknown -> EmailVerificationError.Unknown
        }
    }

    /**
     * Verify errors include InvalidCode and CodeExpired, which the send mapping does not have, and
     * there is no RateLimited case.
     */
    private fun VerifyEmailCodeResult.Error.toVerificationError(): EmailVerificationError {
        return when (this) {
            is VerifyEmailCodeResult.Error.InvalidCode -> EmailVerificationError.InvalidCode
            is VerifyEmailCodeResult.Error.CodeExpired -> EmailVerificationError.CodeExpired
            is VerifyEmailCodeResult.Error.Unauthorized -> EmailVerificationError.Unauthorized
            is VerifyEmailCodeResult.Error.NetworkError -> EmailVerificationError.NetworkError
            is VerifyEmailCodeResult.Error.ServerError -> EmailVerificationError.ServerError
            is VerifyEmailCodeResult.Error.Unknown -> EmailVerificationError.Unknown
        }
    }

    override fun onCleared() {
        super.onCleared()
        cooldownJob?.cancel()
    }

    /**
     * Splits the code after CODE_HALF_LENGTH characters, so "123456" becomes "123-456".
     */
    private fun formatCodeWithDash(code: String): String {
        val firstHalf = code.take(CODE_HALF_LENGTH)
        val secondHalf = code.drop(CODE_HALF_LENGTH)
        return "$firstHalf-$secondHalf"
    }

    companion object {
        private const val COOLDOWN_DURATION_SECONDS = 60
        private const val CODE_LENGTH = 6
        private const val CODE_HALF_LENGTH = CODE_LENGTH / 2
        private const val DELAY_ONE_SECOND_MS = 1000L
    }

    /**
     * Passed in at creation; email seeds the initial UiState and is sent with each repository
     * call.
     */
    data class Arguments(
        val email: String,
        val emailId: Uuid,
    )
}
