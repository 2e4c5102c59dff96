/*
 * Starts identity verification for a profile through the server and keeps the profile's local
 * verification status in step. startVerification posts once, refreshes the profile on success and
 * returns the URL to open. updateVerificationStatus only edits the local copy through the profile
 * repository, without calling the server.
 */
package com.dalvifen.core.data.kyc

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.data.network.NetworkException
import com.dalvifen.core.data.profile.ProfileRepositoryImpl
import com.dalvifen.core.domain.kyc.model.KycLaunch
import com.dalvifen.core.domain.kyc.model.KycStartVerificationResult
import com.dalvifen.core.domain.kyc.model.KycVerificationStatus
import com.dalvifen.core.domain.kyc.repository.KycRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The server opens a session with the provider and answers the page where the user verifies. */
class KycRepositoryImpl(
    private val api: ApiClient,
    private val userData: () -> UserData,
    private val profileRepository: ProfileRepositoryImpl,
) : KycRepository {
    override suspend fun startVerification(profileId: Uuid): KycStartVerificationResult {
        val response = try {
            // A POST with no body; the profile id in the path is all the server receives.
            api.call("POST", "/profiles/$profileId/kyc", token = userData().accessToken)
        } catch (e: NetworkException) {
            return KycStartVerificationResult.Error.NETWORK
        }
        // Only 401 and 503 are told apart among failures; every other status, including 404, is
        // UNKNOWN.
        return when {
            response.isSuccess -> {
                // The server has set the profile's status to pending review.
                profileRepository.refreshProfile(profileId)
                // The body must hold a verificationUrl string; getValue throws when it is absent,
                // after the profile has already been refreshed.
                KycStartVerificationResult.Success(KycLaunch(api.json.parseToJsonElement(response.body).jsonObject.getValue("verificationUrl").jsonPrimitive.content))
            }
            response.status == 401 -> KycStartVerificationResult.Error.UNAUTHORIZED
            response.status == 503 -> KycStartVerificationResult.Error.UNAVAILABLE
            else -> KycStartVerificationResult.Error.UNKNOWN
        }
    }

    /**
     * Returns whatever updateLocally reports; the server is not told.
     */
    override suspend fun updateVerificationStatus(profileId: Uuid, status: KycVerificationStatus): Boolean =
        profileRepository.updateLocally(profileId) { it.copy(kycStatus = status) }
}
