/*
 * Handles the return from a KYC verification flow for the overview screen. It ignores completions
 * for any profile other than the view model's own, applies a status carried by the callback
 * locally, then re-syncs the profile from the repository. Failures reach the UI only as a
 * KycVerificationFailed side effect. A missing profile or an unexpected exception maps to UNKNOWN,
 * while a sync error is emitted only when the callback gave no status. Cancellation is rethrown so
 * the coroutine still stops.
 */
package com.dalvifen.feature.overview.overview

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.deeplink.KycCompletionStatus
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiError
import com.dalvifen.core.domain.profile.model.ProfileSyncResult
import com.dalvifen.feature.overview.kyc.toKycUiError
import com.dalvifen.feature.overview.kyc.toVerificationStatus
import java.util.concurrent.CancellationException

internal suspend fun OverviewViewModel.handleKycVerificationCompleted(
    profileId: Uuid,
    callbackStatus: KycCompletionStatus?,
) {
    try {
        // A completion for a different profile is dropped with only a warning log and no side
        // effect.
        if (profileId != this.profileId) {
            logger.w {
                "Ignoring KYC completion for unexpected " +
                    "profile=$profileId; " +
                    "expected=${this.profileId}"
            }
            return
        }

        val profile = profileRepository.getProfileById(profileId)

        if (profile == null) {
            logger.e {
                "Profile not found for KYC sync: $profileId"
            }

            _sideEffects.emit(
                OverviewContract.SideEffect.ErrorEffect.KycVerificationFailed(KycVerificationUiError.UNKNOWN),
            )
            return
        }

        // A null callbackStatus leaves completionStatus null, which skips the local update below
        // and later lets a sync error reach the UI.
        val completionStatus = callbackStatus?.toVerificationStatus()

        if (completionStatus != null) {
            val updated = kycRepository
                .updateVerificationStatus(
                    profileId = profileId,
                    status = completionStatus,
                )

            // A failed local update is only logged; the sync below still runs.
            if (!updated) {
                logger.w {
                    "Failed to apply callback KYC status=$completionStatus locally for " +
                        "profile=$profileId"
                }
            }
        }

        // accountId, name and isDefault are passed back exactly as read from the stored profile
        // above.
        val result = profileRepository.syncProfile(
            profileId = profileId,
            accountId = profile.accountId,
            name = profile.name,
            isDefault = profile.isDefault,
        )

        when (result) {
            is ProfileSyncResult.Success -> {
                // A mismatch is only logged; nothing here overrides the synced status.
                if (completionStatus != null && result.profile.kycStatus != completionStatus) {
                    logger.w {
                        "Synced KYC status=${result.profile.kycStatus} for " +
                            "profile=$profileId did not match callback " +
                            "status=$completionStatus; trusting synced backend status"
                    }
                }
            }
            is ProfileSyncResult.Error -> {
                logger.e {
                    "Failed to sync KYC profile=$profileId after verification: " +
                        result.error
                }
                // The sync failure is only surfaced when the callback carried no status of its own.
                if (completionStatus == null) {
                    _sideEffects.emit(
                        OverviewContract.SideEffect.ErrorEffect.KycVerificationFailed(
                            result.error.toKycUiError(),
                        ),
                    )
                }
            }
        }
    } catch (e: CancellationException) {
        // This catch comes before the generic one so that cancellation is not reported as a KYC
        // failure.
        throw e
    } catch (e: Exception) {
        logger.e(e) {
            "Failed to complete KYC sync for " +
                "profileId=$profileId"
        }
        _sideEffects.emit(
            OverviewContract.SideEffect.ErrorEffect.KycVerificationFailed(KycVerificationUiError.UNKNOWN),
        )
    }
}
