package com.dalvifen.feature.onboarding.profilesetup

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.di.AccountDependencies

/**
 * The active profile id on the account row. Null when no such account is found.
 */
internal suspend fun ProfileSetupViewModel.activeProfileId(dependencies: AccountDependencies): Uuid? =
    dependencies.accountRepository.getAccountById(args.userData.accountId)?.activeProfileId
