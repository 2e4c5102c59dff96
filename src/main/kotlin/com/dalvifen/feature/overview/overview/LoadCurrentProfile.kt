/*
 * Looks up the view model's own profile by profileId; callers must handle a null result.
 */
package com.dalvifen.feature.overview.overview

import com.dalvifen.core.domain.profile.model.Profile

internal suspend fun OverviewViewModel.loadCurrentProfile(): Profile? {
    return profileRepository.getProfileById(profileId)
}
