/*
 * Collects the profiles view model's side effects. Each effect goes to its matching callback, and
 * a failure is first turned into a message from the preloaded error strings.
 */
package com.dalvifen.feature.accounts.overview.ui

import androidx.compose.runtime.State
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.feature.accounts.overview.ProfilesContract
import kotlinx.coroutines.flow.FlowCollector

/** Hands each side effect to the latest callbacks, with the message for a failure. */
internal class ProfilesSideEffectCollector(
    private val currentCallbacks: State<ProfileSideEffectActions>,
    private val errorStrings: ProfileErrorStrings,
) : FlowCollector<ProfilesContract.SideEffect> {
    override suspend fun emit(value: ProfilesContract.SideEffect) {
        // Read on every effect, not once, so callbacks replaced since the collector was built are
        // the ones called.
        val callbacks = currentCallbacks.value
        when (value) {
            ProfilesContract.SideEffect.ProfileSwitched -> callbacks.onProfileSwitch()
            ProfilesContract.SideEffect.ProfileCreated -> callbacks.onProfileCreate()
            is ProfilesContract.SideEffect.ProfileCreationFailed -> callbacks.onProfileCreationFail(
                when (value.error) {
                    // Only these two errors have their own messages; every other ProfileError gets
                    // the generic one.
                    ProfileError.InvalidInput -> errorStrings.createInvalidName
                    ProfileError.MaxProfilesReached -> errorStrings.createMaxProfiles
                    else -> errorStrings.createUnknown
                },
            )
            // A switch failure carries no cause, so it always gets the unknown message.
            ProfilesContract.SideEffect.ProfileSwitchFailed -> callbacks.onProfileSwitchFail(errorStrings.switchUnknown)
        }
    }
}
