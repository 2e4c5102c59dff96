/*
 * Results of the email-code flow. Sending fails only by rate limit, authorization, network, server
 * or unknown error. Verifying swaps the rate limit for InvalidCode and CodeExpired.
 * EmailVerificationError lists all of these as one flat enum.
 */
package com.dalvifen.core.domain.email.model

enum class EmailVerificationError { InvalidCode, CodeExpired, RateLimited, Unauthorized, NetworkError, ServerError, Unknown }

sealed interface SendVerificationCodeResult {
    data object Success : SendVerificationCodeResult

    sealed interface Error : SendVerificationCodeResult {
        data object RateLimited : Error
        data object Unauthorized : Error
        data object NetworkError : Error
        data object ServerError : Error
        data object Unknown : Error
    }
}

sealed interface VerifyEmailCodeResult {
    data object Success : VerifyEmailCodeResult

    sealed interface Error : VerifyEmailCodeResult {
        data object InvalidCode : Error
        data object CodeExpired : Error
        data object Unauthorized : Error
        data object NetworkError : Error
        data object ServerError : Error
        data object Unknown : Error
    }
}
