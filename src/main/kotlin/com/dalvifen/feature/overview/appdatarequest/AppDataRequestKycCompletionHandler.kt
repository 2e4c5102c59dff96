/*
 * Finishes a KYC verification for one profile by checking that it is the selected profile and
 * belongs to this account, writing any callback status to the local KYC store, and then syncing
 * the profile from the backend. Repository calls run on the IO dispatcher. The selected profile id
 * and a selection version counter are read again before any failure side effect, so a failure is
 * reported only while the same selection is still current. Exceptions other than cancellation are
 * caught in handle and reported as an unknown error.
 */
package com.dalvifen.feature.overview.appdatarequest

import androidx.compose.runtime.internal.StabilityInferred
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.deeplink.KycCompletionStatus
import com.dalvifen.core.domain.kyc.model.KycVerificationStatus
import com.dalvifen.core.domain.kyc.repository.KycRepository
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.core.domain.profile.model.ProfileSyncResult
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiError
import com.dalvifen.feature.overview.kyc.toKycUiError
import com.dalvifen.feature.overview.kyc.toVerificationStatus
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

@StabilityInferred(parameters = 0)
class AppDataRequestKycCompletionHandler(
    private val selectedProfileId: () -> Uuid,
    private val accountId: Uuid,
    private val profileRepository: ProfileRepository,
    private val kycRepository: KycRepository,
    private val dispatchers: DispatcherProvider,
    private val emitSideEffect: suspend (AppDataRequestContract.SideEffect) -> Unit,
    private val logger: Logger,
    private val selectionVersion: () -> Long = { 0L },
) {
    // Runs the three steps in order, and a null from resolveProfile stops before any status is
    // written or any sync is attempted. The default version is read when the call starts, so a
    // selection change during the suspending work makes the later checks fail and suppresses the
    // failure effect.
    suspend fun handle(
        profileId: Uuid,
        callbackStatus: KycCompletionStatus?,
        version: Long = selectionVersion(),
    ) {
        try {
            val profile = resolveProfile(profileId, version) ?: return
            val completionStatus = applyCompletionStatus(profileId, callbackStatus)
            syncProfile(profile, profileId, completionStatus, version)
        } catch (cancellationException: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being reported as a
            // KYC failure.
            throw cancellationException
        } catch (exception: Exception) {
            logger.e(exception) { "Failed to complete KYC sync for profileId=$profileId" }
            // Report only while the same profile is still selected and the selection hasn't changed since.
            if (selectedProfileId() == profileId && selectionVersion() == version) {
                emitSideEffect(
                    AppDataRequestContract.SideEffect.KycVerificationFailed(KycVerificationUiError.UNKNOWN),
                )
            }
        }
    }

    private suspend fun resolveProfile(
        profileId: Uuid,
        selectionVersionAtHandle: Long,
    ): Profile? {
        // Read once so the log message and the later recheck use the same value.
        val selectedProfileIdValue = selectedProfileId()
        if (profileId != selectedProfileIdValue) {
            logger.w {
                "Ignoring KYC completion for unexpected profile=$profileId; expected=$selectedProfileIdValue"
            }
            return null
        }
        val profile = withContext(dispatchers.io) { profileRepository.getProfileById(profileId) }
        // Of the three early returns, only a missing profile emits a failure, while a different
        // selected profile or a foreign account is only logged.
        if (profile == null) {
            logger.e { "Profile not found for KYC sync: $profileId" }
            if (selectedProfileId() == selectedProfileIdValue &&
                selectionVersion() == selectionVersionAtHandle
            ) {
                emitSideEffect(
                    AppDataRequestContract.SideEffect.KycVerificationFailed(KycVerificationUiError.UNKNOWN),
                )
            }
            return null
        }
        if (profile.accountId != accountId) {
            logger.w {
                "Ignoring KYC completion for profile=$profileId outside current account=$accountId"
            }
            return null
        }
        return profile
    }

    private suspend fun applyCompletionStatus(
        profileId: Uuid,
        callbackStatus: KycCompletionStatus?,
    ): KycVerificationStatus? {
        // A null callback status means nothing is written locally and null is returned, which
        // later allows a sync error to be reported.
        val completionStatus = callbackStatus?.toVerificationStatus() ?: return null

        val updated =
            withContext(dispatchers.io) {
                kycRepository.updateVerificationStatus(profileId, completionStatus)
            }
        // A failed local write is only logged, and the status is still returned, so syncProfile
        // still compares it with the backend and stays silent on sync errors.
        if (!updated) {
            logger.w {
                "Failed to apply callback KYC status=$completionStatus locally for profile=$profileId"
            }
        }
        return completionStatus
    }

    private suspend fun syncProfile(
        profile: Profile,
        profileId: Uuid,
        completionStatus: KycVerificationStatus?,
        selectionVersionAtHandle: Long,
    ) {
        when (
            val result =
                withContext(dispatchers.io) {
                    profileRepository.syncProfile(
                        profileId = profileId,
                        accountId = profile.accountId,
                        name = profile.name,
                        isDefault = profile.isDefault,
                    )
                }
        ) {
            is ProfileSyncResult.Success -> {
                // A mismatch is only logged, and no effect is emitted.
                if (completionStatus != null && result.profile.kycStatus != completionStatus) {
                    logger.w {
                        "Synced KYC status=${result.profile.kycStatus} for profile=$profileId " +
                            "did not match callback status=$completionStatus; trusting synced backend status"
                    }
                }
            }
            is ProfileSyncResult.Error -> {
                logger.e {
                    "Failed to sync KYC profile=$profileId after verification: ${result.error}"
                }
                // When a callback status was applied, a sync error is only logged. The error
                // becomes a UI effect only when there was no callback status and the selection is
                // unchanged.
                if (
                    completionStatus == null &&
                    selectedProfileId() == profileId &&
                    selectionVersion() == selectionVersionAtHandle
                ) {
                    emitSideEffect(
                        AppDataRequestContract.SideEffect.KycVerificationFailed(
                            result.error.toKycUiError(),
                        ),
                    )
                }
            }
        }
    }
}
