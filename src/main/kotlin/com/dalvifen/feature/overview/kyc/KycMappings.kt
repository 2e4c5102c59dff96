/*
 * Translates KYC values between domain, deep-link and UI types so the verification screens work
 * with one status and one error vocabulary. The functions are pure and independent of each other;
 * a caller picks the one that matches where its value came from.
 */
package com.dalvifen.feature.overview.kyc

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.deeplink.KycCompletionStatus
import com.dalvifen.core.domain.kyc.model.KycLaunch
import com.dalvifen.core.domain.kyc.model.KycStartVerificationResult
import com.dalvifen.core.domain.kyc.model.KycVerificationStatus
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.core.presentation.ui.kyc.KycPlatformLaunchRequest
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiError
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiStatus

/** The status as the verification screens show it. */
fun KycVerificationStatus.toUiStatus(): KycVerificationUiStatus = when (this) {
    KycVerificationStatus.UNVERIFIED -> KycVerificationUiStatus.UNVERIFIED
    KycVerificationStatus.PENDING_REVIEW -> KycVerificationUiStatus.PENDING_REVIEW
    KycVerificationStatus.VERIFIED -> KycVerificationUiStatus.VERIFIED
}

/**
 * A completion status from a deep link becomes a domain status; a declined check maps back to
 * UNVERIFIED, so it looks the same as never having verified.
 */
fun KycCompletionStatus.toVerificationStatus(): KycVerificationStatus = when (this) {
    KycCompletionStatus.APPROVED -> KycVerificationStatus.VERIFIED
    KycCompletionStatus.DECLINED -> KycVerificationStatus.UNVERIFIED
    KycCompletionStatus.SUBMITTED -> KycVerificationStatus.PENDING_REVIEW
}

/**
 * Only Network and Unauthorized keep their meaning; every other ProfileError, including any added
 * later, falls into UNKNOWN through the else branch.
 */
fun ProfileError.toKycUiError(): KycVerificationUiError = when (this) {
    ProfileError.Network -> KycVerificationUiError.NETWORK
    ProfileError.Unauthorized -> KycVerificationUiError.UNAUTHORIZED
    else -> KycVerificationUiError.UNKNOWN
}

/**
 * One-to-one with no else branch, so a new start error must be mapped here before the code
 * compiles again.
 */
fun KycStartVerificationResult.Error.toUiError(): KycVerificationUiError = when (this) {
    KycStartVerificationResult.Error.NETWORK -> KycVerificationUiError.NETWORK
    KycStartVerificationResult.Error.UNAUTHORIZED -> KycVerificationUiError.UNAUTHORIZED
    KycStartVerificationResult.Error.UNAVAILABLE -> KycVerificationUiError.UNAVAILABLE
    KycStartVerificationResult.Error.UNKNOWN -> KycVerificationUiError.UNKNOWN
}

/**
 * The launch result supplies only the verification URL, so the profile id must come from the
 * caller for the request to carry both.
 */
fun KycLaunch.toPlatformLaunchRequest(profileId: Uuid): KycPlatformLaunchRequest = KycPlatformLaunchRequest(profileId, verificationUrl)
