/*
 * Groups the UI state, user intents and one-off side effects for a profile list that supports
 * creating and switching profiles.
 */
package com.dalvifen.feature.accounts.overview

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.core.domain.profile.model.ProfileError

internal object ProfilesContract {

    sealed interface UiState {
        data object Loading : UiState

        /**
         * Both progress flags default to false, so a newly built Content shows no operation
         * running; currentProfileId may be null.
         */
        data class Content(
            val profiles: List<Profile>,
            val currentProfileId: Uuid?,
            val isCreatingProfile: Boolean = false,
            val isSwitchingProfile: Boolean = false,
        ) : UiState
    }

    sealed interface Intent {
        data class CreateProfile(val name: String) : Intent

        data class SwitchProfile(val profileId: Uuid) : Intent
    }

    sealed interface SideEffect {
        data object ProfileCreated : SideEffect

        /**
         * The error is nullable, so a creation failure can be reported without a specific
         * ProfileError.
         */
        data class ProfileCreationFailed(
            val error: ProfileError?,
        ) : SideEffect

        data object ProfileSwitchFailed : SideEffect

        data object ProfileSwitched : SideEffect
    }
}
