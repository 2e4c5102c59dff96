/*
 * Loads the account's profiles into a UI state flow and handles two intents, create and switch.
 * Each intent reports its outcome once on a side-effect flow. Both read the current session from
 * the user data store, and without an account that has a profile they do nothing. Repository calls
 * run on the io dispatcher. The Content state carries busy flags, which each operation sets at its
 * start and clears before sending its side effect.
 */
package com.dalvifen.feature.accounts.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.di.AccountDependencies
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.core.domain.profile.model.ProfileOperationResult
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.core.domain.user.data.UserDataStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.inject.annotations.Inject

/** The account's profiles: which one is active, adding one, and switching the session to another. */
@Inject
@ContributesViewModel
class ProfilesViewModel(
    private val dependencies: AccountDependencies,
    private val userDataStore: UserDataStore,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {
    private val logger = Logger.withTag("ProfilesViewModel")

    private val _uiState = MutableStateFlow<ProfilesContract.UiState>(ProfilesContract.UiState.Loading)
    internal val uiState: StateFlow<ProfilesContract.UiState> = _uiState.asStateFlow()

    /**
     * One slot of extra buffer. emit suspends when results arrive faster than the screen collects
     * them, and with no collector a result is dropped.
     */
    private val _sideEffects = MutableSharedFlow<ProfilesContract.SideEffect>(extraBufferCapacity = 1)
    internal val sideEffects: SharedFlow<ProfilesContract.SideEffect> = _sideEffects.asSharedFlow()

    /**
     * Read fresh on every access, so later calls see what a switch wrote to the store.
     */
    private val session: UserData.AccountWithProfile?
        get() = userDataStore.getUserData() as? UserData.AccountWithProfile

    init {
        // Without a session load returns at once and the state stays Loading.
        viewModelScope.launch { load() }
    }

    internal fun onIntent(intent: ProfilesContract.Intent) {
        when (intent) {
            is ProfilesContract.Intent.CreateProfile -> createProfile(intent.name)
            is ProfilesContract.Intent.SwitchProfile -> switchProfile(intent.profileId)
        }
    }

    private suspend fun load() {
        val session = session ?: return
        try {
            val profiles = withContext(dispatchers.io) { dependencies.profileRepository.getProfilesByAccountId(session.accountId) }
            _uiState.value = ProfilesContract.UiState.Content(profiles, session.profileId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(e) { "Failed to load profiles" }
            _uiState.value = ProfilesContract.UiState.Content(emptyList(), session.profileId)
        }
    }

    /**
     * Both flags are written together, so a call with no arguments clears them both. Any state
     * other than Content is left as it is.
     */
    private fun setFlags(creating: Boolean = false, switching: Boolean = false) = _uiState.update { state ->
        (state as? ProfilesContract.UiState.Content)?.copy(isCreatingProfile = creating, isSwitchingProfile = switching) ?: state
    }

    private fun createProfile(name: String) {
        // " Work " becomes "Work", while a name of only spaces becomes empty and is rejected
        // before any repository call.
        val trimmed = name.trim()
        viewModelScope.launch {
            if (trimmed.isEmpty()) {
                _sideEffects.emit(ProfilesContract.SideEffect.ProfileCreationFailed(ProfileError.InvalidInput))
                return@launch
            }
            setFlags(creating = true)
            val result = withContext(dispatchers.io) { dependencies.profileRepository.createProfile(trimmed, isDefault = false) }
            // The list is reloaded whatever the result, so it matches the repository. setFlags
            // then clears the busy flag on whatever state load left behind.
            load()
            setFlags()
            // Success sends ProfileCreated; an error sends its ProfileError, which the screen
            // turns into a message.
            _sideEffects.emit(
                when (result) {
                    is ProfileOperationResult.Success -> ProfilesContract.SideEffect.ProfileCreated
                    is ProfileOperationResult.Error -> ProfilesContract.SideEffect.ProfileCreationFailed(result.error)
                },
            )
        }
    }

    /** Makes [profileId] the session's profile, as profile setup does, and goes back on a failure. */
    private fun switchProfile(profileId: Uuid) {
        // Without a session the intent is ignored: no flag is set and no side effect is sent.
        val session = session ?: return
        viewModelScope.launch {
            setFlags(switching = true)
            val components = dependencies.profileComponentManager
            // Saved before switching, so a failed account update can restore the previous
            // profile's component.
            val previousProfileId = components.getActiveProfileId()
            val switched = withContext(dispatchers.io) {
                // There are two steps: first the local profile component, then the account's
                // active profile. If the second step fails, the first is undone by switching back
                // to the previous id, when there was one, and the result is false.
                if (!components.switchToProfile(profileId)) return@withContext false
                if (dependencies.accountRepository.setActiveProfile(session.accountId, profileId)) return@withContext true
                previousProfileId?.let { components.switchToProfile(it) }
                false
            }
            if (switched) {
                // The session is rewritten only on success, so the store and the shown current
                // profile change together.
                userDataStore.set(session.copy(profileId = profileId))
                _uiState.update { (it as? ProfilesContract.UiState.Content)?.copy(currentProfileId = profileId) ?: it }
            }
            setFlags()
            // Sent after the flags are cleared, so the screen is no longer busy when it reacts.
            _sideEffects.emit(if (switched) ProfilesContract.SideEffect.ProfileSwitched else ProfilesContract.SideEffect.ProfileSwitchFailed)
        }
    }
}
