/*
 * Start of an ID check: a launch URL on success, else one of four error kinds.
 */
package com.dalvifen.core.domain.kyc.model

/** Where the provider's verification session opens. */
data class KycLaunch(val verificationUrl: String)

sealed interface KycStartVerificationResult {
    data class Success(val launch: KycLaunch) : KycStartVerificationResult

    /**
     * Each constant is itself a result.
     */
    enum class Error : KycStartVerificationResult { NETWORK, UNAUTHORIZED, UNAVAILABLE, UNKNOWN }
}
