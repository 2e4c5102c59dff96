/*
 * Holds one ready-made message string for each KYC verification error kind and returns the message
 * that matches a given error.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.runtime.Immutable
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiError

@Immutable
internal data class KycErrorMessages(
    val configuration: String,
    val unavailable: String,
    val network: String,
    val unauthorized: String,
    val unknown: String,
) {
    /**
     * This when has no else branch, so it must cover every error value. Adding a new value breaks
     * compilation until a message field is added here.
     */
    fun messageFor(error: KycVerificationUiError): String = when (error) {
        KycVerificationUiError.CONFIGURATION -> configuration
        KycVerificationUiError.UNAVAILABLE -> unavailable
        KycVerificationUiError.NETWORK -> network
        KycVerificationUiError.UNAUTHORIZED -> unauthorized
        KycVerificationUiError.UNKNOWN -> unknown
    }
}
