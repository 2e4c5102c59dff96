/*
 * Tests the profile list screen of a signed-in account through its view model. Each test gets a
 * signed-in component from the shared test environment and waits for the first Content state. It
 * then sends create or switch intents and reads the side effects they cause, in order, from a
 * recorder set up before the first intent. The second test reuses one data directory to show that
 * a profile switch outlives a restart of the component.
 */
package com.dalvifen.feature.accounts

import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.app.startRoute
import com.dalvifen.await
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.accounts.overview.ProfilesContract.Intent
import com.dalvifen.feature.accounts.overview.ProfilesContract.SideEffect
import com.dalvifen.feature.accounts.overview.ProfilesContract.UiState
import com.dalvifen.feature.accounts.overview.ProfilesViewModel
import com.dalvifen.feature.overview.navigation.OverviewRoutes
import com.dalvifen.next
import com.dalvifen.record
import com.dalvifen.screenViewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals

class ProfilesViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    private fun AppComponent.profiles() = screenViewModel<ProfilesViewModel>()

    /**
     * Casts without checking, so a state other than Content ends the test with a
     * ClassCastException rather than a failed assertion.
     */
    private fun UiState.content() = this as UiState.Content

    @Test
    fun aNamedProfileIsAddedUntilTheAccountHasTwo() = runBlocking<Unit> {
        val component = env.signedIn()
        val viewModel = component.profiles()
        // Recording starts before any intent is sent, so each effect the intents below cause is
        // read in order by next().
        val effects = record(viewModel.sideEffects)
        val first = viewModel.uiState.await { it is UiState.Content }.content()
        // The only profile listed right after sign-in is the one the stored session points to, and
        // the next line checks it is also marked current.
        assertEquals((component.userDataStore.getUserData() as UserData.AccountWithProfile).profileId, first.profiles.single().id)
        assertEquals(first.profiles.single().id, first.currentProfileId)

        // A name made only of spaces is refused with InvalidInput rather than stored as a blank
        // profile.
        viewModel.onIntent(Intent.CreateProfile("   "))
        assertEquals(SideEffect.ProfileCreationFailed(ProfileError.InvalidInput), effects.next())

        viewModel.onIntent(Intent.CreateProfile(" Work "))
        assertEquals(SideEffect.ProfileCreated, effects.next())
        // Removing the first profile's name leaves only the new one whatever the list order, and
        // it reads "Work", so the padded input " Work " was stored trimmed.
        assertEquals(listOf("Work"), viewModel.uiState.value.content().profiles.map { it.name } - first.profiles.single().name)

        viewModel.onIntent(Intent.CreateProfile("Third"))
        // A third profile is refused with MaxProfilesReached, and the next line checks that the
        // list still holds exactly two.
        assertEquals(SideEffect.ProfileCreationFailed(ProfileError.MaxProfilesReached), effects.next())
        assertEquals(2, viewModel.uiState.value.content().profiles.size)
    }

    @Test
    fun switchingMakesTheOtherProfileTheSessionsAfterARestartToo() = runBlocking<Unit> {
        // The same directory is handed to a second component below, which then reads the session
        // this component stored.
        val dir = env.newDataDir()
        val component = env.signedIn(dir)
        val viewModel = component.profiles()
        val effects = record(viewModel.sideEffects)
        viewModel.uiState.await { it is UiState.Content }
        viewModel.onIntent(Intent.CreateProfile("Work"))
        assertEquals(SideEffect.ProfileCreated, effects.next())
        val work = viewModel.uiState.value.content().profiles.single { it.name == "Work" }

        viewModel.onIntent(Intent.SwitchProfile(work.id))
        assertEquals(SideEffect.ProfileSwitched, effects.next())
        assertEquals(work.id, viewModel.uiState.value.content().currentProfileId)

        // A new component over the same directory reads the stored session with no view model
        // involved, so the switch must have been written to disk.
        val restarted = env.component(dir).userDataStore.getUserData()
        assertEquals(work.id, (restarted as UserData.AccountWithProfile).profileId)
        assertEquals(OverviewRoutes.Overview, startRoute(restarted))
    }
}
