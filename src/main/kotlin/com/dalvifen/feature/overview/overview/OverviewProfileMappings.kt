/*
 * Converts domain profiles into the overview's display model, and into the profile update request
 * sent when the avatar changes.
 */
package com.dalvifen.feature.overview.overview

import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.core.domain.profile.model.UpdateEmailParams
import com.dalvifen.core.domain.profile.model.UpdateProfileParams
import com.dalvifen.feature.overview.kyc.toUiStatus

/**
 * Maps a [Profile?] to an [OverviewContract.ProfileInfo].
 */
internal fun Profile?.toProfileInfo(): OverviewContract.ProfileInfo {
    // A missing profile yields a default ProfileInfo instead of failing, so callers always get a
    // value.
    if (this == null) return OverviewContract.ProfileInfo()

    // hasAvatar follows avatarDisplayPath, not avatarPath; a null or empty display path means no
    // avatar.
    val rawAvatarUrl = this.avatarDisplayPath
    val name = this.name
    // One field feeds two display values: a display path such as "avatars/a.png" becomes avatarUrl
    // and sets hasAvatar true, while null gives null and false. The KYC status passes through
    // toUiStatus, and name is copied as given beside firstName and lastName.
    return OverviewContract.ProfileInfo(
        id = this.id,
        name = name,
        firstName = this.firstName,
        lastName = this.lastName,
        avatarUrl = rawAvatarUrl,
        avatarPath = this.avatarPath,
        hasAvatar = !rawAvatarUrl.isNullOrEmpty(),
        kycStatus = this.kycStatus.toUiStatus(),
    )
}

/**
 * Carries every other profile field over unchanged, so only the avatar differs; emails are rebuilt
 * one per existing email with their primary and verified flags.
 */
internal fun Profile.toAvatarUpdateParams(
    avatarPath: String?,
    avatarUrl: String?,
): UpdateProfileParams =
    UpdateProfileParams(
        firstName = firstName,
        lastName = lastName,
        gender = gender,
        dateOfBirth = dateOfBirth,
        avatarPath = avatarPath,
        avatarUrl = avatarUrl,
        emails =
            emails.map { email ->
                UpdateEmailParams(
                    emailAddress = email.emailAddress,
                    isPrimary = email.isPrimary,
                    isVerified = email.isVerified,
                )
            },
    )
