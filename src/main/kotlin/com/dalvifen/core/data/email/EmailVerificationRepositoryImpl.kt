/*
 * Sends an email verification code for a profile and checks the code the user types, both as
 * authenticated POSTs with the current session token. Each HTTP status maps to a result case, and
 * a network failure becomes NetworkError instead of an exception. A verified address triggers a
 * profile refresh so the local profile matches the server.
 */
package com.dalvifen.core.data.email

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.data.network.NetworkException
import com.dalvifen.core.data.profile.ProfileRepositoryImpl
import com.dalvifen.core.domain.email.model.SendVerificationCodeResult
import com.dalvifen.core.domain.email.model.VerifyEmailCodeResult
import com.dalvifen.core.domain.email.repository.EmailVerificationRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class EmailVerificationRepositoryImpl(
    private val api: ApiClient,
    private val userData: () -> UserData,
    private val profileRepository: ProfileRepositoryImpl,
) : EmailVerificationRepository {
    override suspend fun sendVerificationCode(profileId: Uuid, emailAddress: String): SendVerificationCodeResult {
        val response = try {
            // The token is read at call time, so a refreshed session is used.
            api.call("POST", "/profiles/$profileId/emails/verification", buildJsonObject { put("emailAddress", emailAddress) }, userData().accessToken)
        } catch (e: NetworkException) {
            return SendVerificationCodeResult.Error.NetworkError
        }
        // Any 2xx counts as sent, and only 429 is reported as rate limiting.
        return when (response.status) {
            in 200..299 -> SendVerificationCodeResult.Success
            429 -> SendVerificationCodeResult.Error.RateLimited
            401 -> SendVerificationCodeResult.Error.Unauthorized
            in 500..599 -> SendVerificationCodeResult.Error.ServerError
            else -> SendVerificationCodeResult.Error.Unknown
        }
    }

    /**
     * Unlike sending, a 429 here is not singled out and yields Unknown.
     */
    override suspend fun verifyEmailCode(profileId: Uuid, emailAddress: String, verificationCode: String): VerifyEmailCodeResult {
        val body = buildJsonObject { put("emailAddress", emailAddress); put("code", verificationCode) }
        val response = try {
            // Both the address and the code are sent, so the server checks the code against that
            // address.
            api.call("POST", "/profiles/$profileId/emails/verify", body, userData().accessToken)
        } catch (e: NetworkException) {
            return VerifyEmailCodeResult.Error.NetworkError
        }
        return when (response.status) {
            in 200..299 -> {
                // The server now marks the address verified; the local copy follows.
                profileRepository.refreshProfile(profileId)
                VerifyEmailCodeResult.Success
            }
            // 400 is read as a wrong code and 410 as an expired one; any status not listed falls
            // to Unknown.
            400 -> VerifyEmailCodeResult.Error.InvalidCode
            410 -> VerifyEmailCodeResult.Error.CodeExpired
            401 -> VerifyEmailCodeResult.Error.Unauthorized
            in 500..599 -> VerifyEmailCodeResult.Error.ServerError
            else -> VerifyEmailCodeResult.Error.Unknown
        }
    }
}
