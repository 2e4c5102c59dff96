/*
 * Makes sure the signed-in account ends up with an active profile, then sends the screen onward.
 * On creation it either picks an existing profile or creates a default one. It then activates that
 * profile in the profile component, the account repository and the user data store, and provisions
 * MFA for it. Progress goes out through two flows: uiState only ever moves between Loading and
 * Error, and success or logout is emitted as a navigation side effect. One setupJob tracks the
 * setup in flight. Every step fetches the account dependencies again and refuses them if they
 * belong to a different account than the one passed in.
 */
package com.dalvifen.feature.onboarding.profilesetup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.AppScope
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.di.AccountComponentManager
import com.dalvifen.core.domain.di.AccountDependencies
import com.dalvifen.core.domain.mfa.model.ProvisionMfaResult
import com.dalvifen.core.domain.profile.model.ProfileOperationResult
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.core.domain.user.data.UserDataStore
import com.dalvifen.core.domain.user.data.getActiveProfileId

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.tatarka.inject.annotations.Assisted
import me.tatarka.inject.annotations.Inject

/**
 * The assisted Arguments come from the navigation caller, while the store, dispatchers and account
 * component manager come from injection.
 */
@Inject
@ContributesViewModel(scope = AppScope::class)
class ProfileSetupViewModel(
    @Assisted internal val args: Arguments,
    internal val userDataStore: UserDataStore,
    internal val dispatchers: DispatcherProvider,
    private val accountComponentManager: AccountComponentManager,
) : ViewModel() {

    /**
     * Holds the user data as it was when the screen opened. It supplies the expected account id
     * and tokens, and it is the value written back when setup is undone.
     */
    data class Arguments(
        val userData: UserData,
    )

    private companion object {
        private const val DEFAULT_PROFILE_NAME = "Profile"
    }

    private val logger = Logger.withTag("ProfileSetupViewModel")

    /**
     * Success never sets a state here, because it leaves the screen through a side effect instead;
     * only failures move this to Error.
     */
    private val _uiState =
        MutableStateFlow<ProfileSetupContract.UiState>(ProfileSetupContract.UiState.Loading)
    val uiState: StateFlow<ProfileSetupContract.UiState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until current collectors receive the event, and
     * an event emitted with no collector is dropped.
     */
    internal val _sideEffects =
        MutableSharedFlow<ProfileSetupContract.SideEffect>()
    val sideEffects: SharedFlow<ProfileSetupContract.SideEffect> = _sideEffects.asSharedFlow()

    /**
     * Retry replaces this job and logout cancels it, so two setups never write to the user data
     * store at the same time.
     */
    private var setupJob: Job? = null

    init {
        // Setup starts as soon as the ViewModel exists, so the screen needs no initial intent.
        createProfile()
    }

    fun onIntent(intent: ProfileSetupContract.Intent) {
        when (intent) {
            ProfileSetupContract.Intent.Retry -> createProfile()
            ProfileSetupContract.Intent.Logout -> handleLogout()
        }
    }

    private fun createProfile() {
        setupJob?.cancel()
        setupJob = viewModelScope.launch {
            _uiState.value = ProfileSetupContract.UiState.Loading

            // A null result means there is no account component, or it belongs to another account,
            // and neither can be used for setup.
            val dependencies = currentAccountDependencies("create profile") ?: run {
                _uiState.value = ProfileSetupContract.UiState.Error
                return@launch
            }

            val profiles = try {
                withContext(dispatchers.io) {
                    dependencies.profileRepository.getProfiles()
                }
            } catch (e: CancellationException) {
                // Cancellation from Retry or Logout is rethrown so the coroutine stops quietly
                // instead of showing Error.
                throw e
            } catch (e: Exception) {
                logger.e(e) { "Failed to get profiles" }
                _uiState.value = ProfileSetupContract.UiState.Error
                return@launch
            }

            if (profiles.isNotEmpty()) {
                // The id kept in the repository is compared with existing profiles. For example,
                // with profiles [A default, B] and a stored id of B, B is chosen; with no stored
                // match, A is chosen.
                val dbActiveProfileId = withContext(dispatchers.io) {
                    dependencies.profileRepository.getActiveProfileId()
                }
                logger.d {
                    "EmailDebug: ProfileSetup existingProfiles=${profiles.map { it.id }} " +
                        "dbActiveProfileId=$dbActiveProfileId " +
                        "userDataActiveProfileId=${args.userData.getActiveProfileId()}"
                }
                // Prefer the stored active profile, then the default one, then any profile
                val targetProfile = profiles.find { it.id == dbActiveProfileId }
                    ?: profiles.find { it.isDefault }
                    ?: profiles.first()
                logger.d { "EmailDebug: ProfileSetup activating profileId=${targetProfile.id}" }
                // Returning here keeps an account that already has profiles from getting a second
                // default profile.
                activateProfileProvisionMfaAndNavigate(targetProfile.id, targetProfile.name)
                return@launch
            }

            logger.d { "EmailDebug: ProfileSetup no existing profiles, creating new one" }
            when (
                val result = withContext(dispatchers.io) {
                    // This is reached only when the account has no profiles, so the new one is
                    // marked as the default.
                    dependencies.profileRepository.createProfile(
                        name = DEFAULT_PROFILE_NAME,
                        isDefault = true,
                    )
                }
            ) {
                is ProfileOperationResult.Success -> activateProfileProvisionMfaAndNavigate(
                    result.profile.id,
                    result.profile.name,
                )
                is ProfileOperationResult.Error -> {
                    logger.e { "Failed to create profile: ${result.error}" }
                    _uiState.value = ProfileSetupContract.UiState.Error
                }
            }
        }
    }

    private suspend fun activateProfileProvisionMfaAndNavigate(
        profileId: Uuid,
        profileName: String,
    ) {
        // Activation returns false both when the dependencies are missing and when any activation
        // step fails, and both cases end in Error.
        val activated = withContext(dispatchers.io) {
            val dependencies =
                currentAccountDependencies("activate profile") ?: return@withContext false
            activateProfile(dependencies, profileId)
        }
        if (!activated) {
            _uiState.value = ProfileSetupContract.UiState.Error
            return
        }

        // A null result means the dependencies disappeared before provisioning. Like a thrown
        // error, it undoes the profile session that activateProfile stored.
        val mfaResult = try {
            withContext(dispatchers.io) {
                val dependencies =
                    currentAccountDependencies("provision MFA") ?: return@withContext null
                dependencies.mfaRepository.provisionProfile(
                    profileId,
                    profileName,
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(e) { "Failed to provision MFA for profile $profileId" }
            // Writes back the account-only user data, replacing the AccountWithProfile value that
            // activation stored.
            revertToAccountOnlySession()
            _uiState.value = ProfileSetupContract.UiState.Error
            return
        }

        when (mfaResult) {
            null -> {
                revertToAccountOnlySession()
                _uiState.value = ProfileSetupContract.UiState.Error
            }
            ProvisionMfaResult.Success ->
                _sideEffects.emit(ProfileSetupContract.SideEffect.NavigateToOverview)
            // An unauthorized result is not reverted like other errors; it may end the whole
            // session instead.
            ProvisionMfaResult.Error.Unauthorized ->
                handleUnauthorizedMfaProvision(profileId)
            is ProvisionMfaResult.Error -> {
                logger.e { "Failed to provision MFA for profile $profileId: $mfaResult" }
                revertToAccountOnlySession()
                _uiState.value = ProfileSetupContract.UiState.Error
            }
        }
    }

    private suspend fun revertToAccountOnlySession() {
        withContext(dispatchers.io) {
            userDataStore.set(args.userData)
        }
    }

    /**
     * The session is cleared only when the store, the account component and the active profile all
     * still match the profile being provisioned. A stale result from an earlier identity leaves
     * the session untouched.
     */
    private suspend fun handleUnauthorizedMfaProvision(profileId: Uuid) {
        withContext(dispatchers.io) {
            // Only clear the session if it still belongs to the profile being provisioned
            if (isCurrentProfileSession(profileId)) {
                logger.e {
                    "MFA provisioning became unauthorized for profile $profileId; clearing session"
                }
                userDataStore.clear()
            } else {
                logger.e {
                    "Ignoring stale MFA unauthorized result for profile $profileId; " +
                        "current session identity changed"
                }
            }
        }

        // If the user data survived, either because the result was stale or because clearing
        // failed, the screen shows Error instead of sending a still-signed-in user to login.
        if (userDataStore.getUserData() != null) {
            _uiState.value = ProfileSetupContract.UiState.Error
            return
        }

        _sideEffects.emit(ProfileSetupContract.SideEffect.NavigateToLogin)
    }

    private suspend fun activateProfile(
        dependencies: AccountDependencies,
        profileId: Uuid,
    ): Boolean {
        // This id is read before the switch so the profile component can be put back if persisting
        // the choice fails.
        val previousProfileId = dependencies.profileComponentManager.getActiveProfileId()

        if (!dependencies.profileComponentManager.switchToProfile(profileId)) {
            logger.e { "Failed to switch to profile $profileId" }
            return false
        }

        // Runs only after the component switch has succeeded. On failure the switch is undone, so
        // the component and the repository do not disagree.
        if (!dependencies.accountRepository.setActiveProfile(
                args.userData.accountId,
                profileId,
            )
        ) {
            logger.e { "Failed to set active profile $profileId" }
            rollbackProfileSwitch(dependencies, previousProfileId, profileId)
            return false
        }

        // Stores the session with the chosen profile, reusing the account id and tokens from the
        // arguments.
        userDataStore.set(
            UserData.AccountWithProfile(
                accountId = args.userData.accountId,
                profileId = profileId,
                accessToken = args.userData.accessToken,
                refreshToken = args.userData.refreshToken,
            ),
        )
        return true
    }

    private suspend fun rollbackProfileSwitch(
        dependencies: AccountDependencies,
        previousProfileId: Uuid?,
        failedProfileId: Uuid,
    ) {
        // With no earlier profile, the component is torn down. With the same profile, nothing
        // changed, so nothing is done. Otherwise the earlier profile is restored, and if that also
        // fails the component is destroyed rather than left on the failed profile.
        when {
            previousProfileId == null -> dependencies.profileComponentManager.destroyComponent()
            previousProfileId == failedProfileId -> Unit
            !dependencies.profileComponentManager.switchToProfile(previousProfileId) -> {
                logger.e {
                    "Failed to restore previous profile $previousProfileId " +
                        "after active profile update failure for $failedProfileId"
                }
                dependencies.profileComponentManager.destroyComponent()
            }
        }
    }

    /**
     * Returns true only when the stored user data has the expected account and this profile, and
     * the account component's active profile is also this profile.
     */
    private fun isCurrentProfileSession(profileId: Uuid): Boolean {
        val userData = userDataStore.getUserData()
        val hasExpectedUserData =
            userData?.accountId == args.userData.accountId &&
                userData.getActiveProfileId() == profileId
        val dependencies = if (hasExpectedUserData) {
            currentAccountDependencies("clear MFA unauthorized session")
        } else {
            null
        }
        return dependencies != null && dependencies.profileComponentManager.getActiveProfileId() == profileId
    }

    /**
     * The job is taken and cleared before launching. cancelAndJoin waits for a running setup to
     * stop, so it cannot write user data after the clear below.
     */
    private fun handleLogout() {
        val cancelledSetup = setupJob
        setupJob = null
        viewModelScope.launch {
            cancelledSetup?.cancelAndJoin()
            // Restoring the account-only data before clearing removes any profile session that a
            // partial setup left behind.
            revertToAccountOnlySession()
            withContext(dispatchers.io) {
                userDataStore.clear()
            }
            _sideEffects.emit(ProfileSetupContract.SideEffect.NavigateToLogin)
        }
    }

    /**
     * Also called from inside withContext blocks on the io dispatcher, so the check runs at the
     * moment each step needs the dependencies.
     */
    private fun currentAccountDependencies(operation: String): AccountDependencies? {
        val dependencies = accountComponentManager.getAccountComponent()
        if (dependencies == null) {
            logger.e {
                "ProfileSetupViewModel requires an AccountComponent to $operation " +
                    "for accountId=${args.userData.accountId}"
            }
            return null
        }

        // A component for another account, such as after an account switch, is rejected so this
        // setup never acts on the wrong account's profiles.
        if (dependencies.userData.accountId != args.userData.accountId) {
            logger.e {
                "ProfileSetupViewModel refused to $operation using " +
                    "accountId=${dependencies.userData.accountId}; " +
                    "expected accountId=${args.userData.accountId}"
            }
            return null
        }

        return dependencies
    }
}
