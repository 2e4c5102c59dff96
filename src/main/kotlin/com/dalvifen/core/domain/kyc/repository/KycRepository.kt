/*
 * Contract for ID checks: startVerification opens a provider session for a profile, and
 * updateVerificationStatus records the outcome.
 */
package com.dalvifen.core.domain.kyc.repository

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.kyc.model.KycStartVerificationResult
import com.dalvifen.core.domain.kyc.model.KycVerificationStatus

/** ID verification with the provider, through the server. */
interface KycRepository {
    /**
     * Failures come back as KycStartVerificationResult.Error values.
     */
    suspend fun startVerification(profileId: Uuid): KycStartVerificationResult

    /** Applies a status the provider reported to this device's copy of the profile. */
    suspend fun updateVerificationStatus(profileId: Uuid, status: KycVerificationStatus): Boolean
}
