package com.dalvifen.feature.onboarding.profilesetup

import com.dalvifen.core.domain.user.data.UserData

/**
 * Replaces the stored session with an account-only one for the same account, keeping its
 * tokens. Does nothing when no session is stored or it belongs to another account.
 */
internal suspend fun ProfileSetupViewModel.revertToAccountOnlySession() {
    val current = userDataStore.userData ?: return
    // Leave alone a session that now belongs to a different account.
    if (current.accountId != args.userData.accountId) return
    userDataStore.set(
        UserData.AccountOnly(
            accountId = current.accountId,
            accessToken = current.accessToken,
            refreshToken = current.refreshToken,
            isNewAccount = (args.userData as? UserData.AccountOnly)?.isNewAccount ?: false,
        ),
    )
}
