package com.dalvifen.feature.onboarding.profilesetup

import com.dalvifen.core.domain.di.AccountDependencies
import com.dalvifen.core.domain.profile.model.Profile

/**
 * Runs a sync first, then reads the account's profiles from the repository.
 */
internal suspend fun ProfileSetupViewModel.existingProfiles(dependencies: AccountDependencies): List<Profile> {
    val accountId = args.userData.accountId
    // The sync is started before the read so the returned list can include synced profiles.
    dependencies.syncEngine.startSync()
    return dependencies.profileRepository.getProfilesByAccountId(accountId)
}
