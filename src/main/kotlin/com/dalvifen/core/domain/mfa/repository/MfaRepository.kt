package com.dalvifen.core.domain.mfa.repository

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.mfa.model.ProvisionMfaResult

/** The profile's security-code secret, shared with the server. */
interface MfaRepository {
    suspend fun provisionProfile(profileId: Uuid, profileName: String): ProvisionMfaResult
}
