/*
 * Contract for one security-code secret. provisionProfile sets it up for a profile and
 * generateCode reads the current code. Consumed codes are recorded and observed so they are not
 * shown twice, and clearSecret removes the secret.
 */
package com.dalvifen.core.domain.mfa.repository

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.mfa.model.ConsumedMfaCode
import com.dalvifen.core.domain.mfa.model.GenerateMfaCodeResult
import com.dalvifen.core.domain.mfa.model.ProvisionMfaResult
import kotlinx.coroutines.flow.StateFlow

/** The profile's security-code secret, shared with the server. */
interface MfaRepository {
    suspend fun provisionProfile(profileId: Uuid, profileName: String): ProvisionMfaResult

    /** The current code of the secret provisioned last. */
    suspend fun generateCode(): GenerateMfaCodeResult

    fun observeConsumedCode(): StateFlow<ConsumedMfaCode?>

    suspend fun markCodeConsumed(code: String, windowStartMillis: Long)

    suspend fun clearSecret()
}
