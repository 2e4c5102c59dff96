/*
 * Builds a create-profile request for the account in the view model's args and returns the profile
 * repository's result as is, handling neither success nor failure here.
 */
package com.dalvifen.feature.onboarding.profilesetup

import com.dalvifen.core.common.randomUuid
import com.dalvifen.core.domain.di.AccountDependencies
import com.dalvifen.core.domain.profile.model.CreateProfileParams
import com.dalvifen.core.domain.profile.model.ProfileOperationResult

internal suspend fun ProfileSetupViewModel.createProfileResult(dependencies: AccountDependencies): ProfileOperationResult {
    val accountId = args.userData.accountId
    // Each call generates a fresh random id, and the profile is always marked as default.
    return dependencies.profileRepository.createProfile(
        CreateProfileParams(
            id = randomUuid(),
            accountId = accountId,
            name = "Profile",
            isDefault = true,
        ),
    )
}
