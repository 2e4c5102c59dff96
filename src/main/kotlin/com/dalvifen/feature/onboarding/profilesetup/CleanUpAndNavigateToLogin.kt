package com.dalvifen.feature.onboarding.profilesetup

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext

/**
 * Stops a running setup, clears the stored session and navigates back to login.
 */
internal suspend fun ProfileSetupViewModel.cleanUpAndNavigateToLogin(cancelledSetup: Job?) {
    // Wait until the setup has fully stopped, so it cannot write the session after it is cleared.
    cancelledSetup?.cancelAndJoin()
    withContext(dispatchers.io) {
        userDataStore.clear()
    }
    _sideEffects.emit(ProfileSetupContract.SideEffect.NavigateToLogin)
}
