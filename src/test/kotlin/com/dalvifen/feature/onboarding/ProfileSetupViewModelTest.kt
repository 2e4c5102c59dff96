/*
 * Tests the profile setup step that runs after registration. Setup starts when the view model is
 * created from the account component's user data, with no intent sent. It ends with
 * NavigateToOverview once it has chosen and stored the active profile, which setUpProfile reads
 * back from the stored session. The tests cover the default profile and its MFA file, the order of
 * choice for the active profile, retry after a failure, and logout.
 */
package com.dalvifen.feature.onboarding

import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.app.startRoute
import com.dalvifen.await
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.auth.usecase.GenerateMnemonicUseCase
import com.dalvifen.core.domain.auth.usecase.RegisterAccountUseCase
import com.dalvifen.core.domain.profile.model.ProfileOperationResult
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.onboarding.profilesetup.ProfileSetupContract
import com.dalvifen.feature.onboarding.profilesetup.ProfileSetupViewModel
import com.dalvifen.feature.overview.navigation.OverviewRoutes
import com.dalvifen.next
import com.dalvifen.record
import com.dalvifen.viewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue

class ProfileSetupViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    /**
     * Registers a newly generated phrase on the given component and returns that same component.
     */
    private suspend fun registered(component: AppComponent = env.component()): AppComponent = component.also {
        RegisterAccountUseCase(it.authRepository)(GenerateMnemonicUseCase(it.authRepository)())
    }

    /**
     * Fails with a NullPointerException if the account component does not exist, so it must run
     * after registration.
     */
    private fun AppComponent.setup(): ProfileSetupViewModel =
        viewModel(ProfileSetupViewModel.Arguments(accountComponentManager.getAccountComponent()!!.userData))

    /** Runs profile setup to its end and answers the profile it activated. */
    private suspend fun setUpProfile(component: AppComponent): Uuid {
        val viewModel = component.setup()
        val effects = record(viewModel.sideEffects)
        // No intent is sent first: creating the view model starts setup, so the first effect is
        // the navigation.
        assertEquals(ProfileSetupContract.SideEffect.NavigateToOverview, effects.next())
        return assertIs<UserData.AccountWithProfile>(component.userDataStore.getUserData()).profileId
    }

    @Test
    fun newAccountGetsADefaultProfileWithMfaAndTheNextStartOpensItsOverview() = runBlocking<Unit> {
        val dir = env.newDataDir()
        val component = registered(AppComponent(com.dalvifen.core.data.local.LocalStore(dir)))
        val profileId = setUpProfile(component)
        // A new account ends with exactly one profile, the one activated, and the next line checks
        // it is marked as default.
        val profiles = component.accountComponentManager.getAccountComponent()!!.profileRepository.getProfiles()
        assertEquals(listOf(profileId), profiles.map { it.id })
        assertTrue(profiles.single().isDefault)
        // The profile's id is written into mfa.json in the data directory.
        assertTrue(Files.readString(dir.resolve("mfa.json")).contains(profileId.toString()))

        // A component restarted over the same directory opens on the Overview route with the same
        // active profile.
        val restarted = AppComponent(com.dalvifen.core.data.local.LocalStore(dir))
        assertEquals(OverviewRoutes.Overview, startRoute(restarted.userDataStore.getUserData()))
        assertEquals(profileId, restarted.accountComponentManager.getAccountComponent()!!.profileComponentManager.getActiveProfileId())
    }

    @Test
    fun activeProfileIsTheStoredOneElseTheDefaultElseTheFirst() = runBlocking<Unit> {
        val component = registered()
        val profiles = component.accountComponentManager.getAccountComponent()!!.profileRepository
        // With one non-default profile and no default, setup activates that profile.
        val first = (profiles.createProfile("First", isDefault = false) as ProfileOperationResult.Success).profile
        assertEquals(first.id, setUpProfile(component))

        val default = (profiles.createProfile("Main", isDefault = true) as ProfileOperationResult.Success).profile
        // The stored active profile is set to a random id that matches no profile, so setup falls
        // back to the default profile.
        component.accountComponentManager.getAccountComponent()!!.accountRepository.setActiveProfile(default.accountId, Uuid.random())
        assertEquals(default.id, setUpProfile(component))

        // Once the stored id names a real profile, it wins over the default.
        component.accountComponentManager.getAccountComponent()!!.accountRepository.setActiveProfile(default.accountId, first.id)
        assertEquals(first.id, setUpProfile(component))
    }

    @Test
    fun failedStepShowsErrorAndRetryRunsItAgain() = runBlocking<Unit> {
        val component = registered()
        // The backend is stopped before the view model exists, so the very first setup run fails.
        env.backend.stop()
        val viewModel = component.setup()
        val effects = record(viewModel.sideEffects)
        // Failure is shown as the Error state rather than as a side effect.
        viewModel.uiState.await { it == ProfileSetupContract.UiState.Error }
        env.backend.start()
        // Retry runs setup again against the restarted backend and reaches the navigation.
        viewModel.onIntent(ProfileSetupContract.Intent.Retry)
        assertEquals(ProfileSetupContract.SideEffect.NavigateToOverview, effects.next())
    }

    @Test
    fun logoutClearsTheSessionAndGoesToLogin() = runBlocking<Unit> {
        val component = registered()
        val viewModel = component.setup()
        val effects = record(viewModel.sideEffects)
        viewModel.onIntent(ProfileSetupContract.Intent.Logout)
        assertEquals(ProfileSetupContract.SideEffect.NavigateToLogin, effects.next())
        // Logout removes the stored session, and the next line checks that the account component
        // is dropped as well.
        assertNull(component.userDataStore.getUserData())
        assertNull(component.accountComponentManager.getAccountComponent())
    }
}
