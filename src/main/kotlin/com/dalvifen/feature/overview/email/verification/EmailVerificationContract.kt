/*
 * Models an email code verification screen: UiState holds what the screen shows, Intent lists the
 * user actions, and SideEffect carries one-time outcomes, including errors as
 * EmailVerificationError.
 */
package com.dalvifen.feature.overview.email.verification

import com.dalvifen.core.domain.email.model.EmailVerificationError

object EmailVerificationContract {
    /**
     * Only email must be given; a new state starts with empty input, no code sent, zero cooldown
     * and no processing.
     */
    data class UiState(val email: String, val codeInput: String = "", val isCodeSent: Boolean = false, val cooldownSeconds: Int = 0, val processing: Boolean = false)

    sealed interface Intent {
        data object SendCode : Intent
        data object ResendCode : Intent
        data class UpdateCodeInput(val code: String) : Intent
        data object VerifyCode : Intent
    }

    sealed interface SideEffect {
        data object CodeSentSuccessfully : SideEffect
        data object VerificationSuccessful : SideEffect
        data class Error(val error: EmailVerificationError) : SideEffect
    }
}
