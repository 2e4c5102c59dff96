/*
 * Saves a new avatar path and URL for the view model's profile through its repository and returns
 * its Boolean result.
 */
package com.dalvifen.feature.overview.overview

import com.dalvifen.core.domain.profile.model.Profile

internal suspend fun OverviewViewModel.updateAvatar(
    currentProfile: Profile,
    imagePath: String,
    avatarUrl: String
): Boolean {
    val params = currentProfile.toAvatarUpdateParams(
        avatarPath = imagePath,
        avatarUrl = avatarUrl
    )
    // The update targets the view model's profileId, not an id read from currentProfile.
    return profileRepository.updateProfile(profileId, params)
}
