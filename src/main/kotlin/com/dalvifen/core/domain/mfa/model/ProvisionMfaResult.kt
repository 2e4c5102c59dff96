/*
 * Outcome of provisioning a security-code secret: success, or an unauthorized, network or unknown
 * failure.
 */
package com.dalvifen.core.domain.mfa.model

sealed interface ProvisionMfaResult {
    data object Success : ProvisionMfaResult

    sealed interface Error : ProvisionMfaResult {
        data object Unauthorized : Error
        data object Network : Error
        data class Unknown(val message: String?) : Error
    }
}
