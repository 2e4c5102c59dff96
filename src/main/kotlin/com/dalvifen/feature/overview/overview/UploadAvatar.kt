/*
 * Uploads the image at imagePath for the view model's profileId and returns the repository's
 * upload result unchanged.
 */
package com.dalvifen.feature.overview.overview

import com.dalvifen.core.domain.profile.model.ProfileImageUploadResult

internal suspend fun OverviewViewModel.uploadAvatar(imagePath: String): ProfileImageUploadResult {
    return profileRepository.uploadProfileImage(profileId, imagePath)
}
