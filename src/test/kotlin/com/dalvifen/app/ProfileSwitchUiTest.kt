/*
 * Checks profile switching and the unsaved-name prompt through the signed-in App. Profiles are
 * created and renamed through the repository before the UI starts, so the overview can be checked
 * by name. The users route is opened through the navigator captured from App's callback. Here
 * shows matches whole text, unlike the substring check in the overview tests.
 */
package com.dalvifen.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.dalvifen.TestEnvironment
import com.dalvifen.core.domain.profile.model.ProfileOperationResult
import com.dalvifen.core.domain.profile.model.UpdateProfileParams
import com.dalvifen.core.domain.user.data.getActiveProfileId
import com.dalvifen.feature.accounts.navigation.AccountsRoutes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class ProfileSwitchUiTest {
    @get:Rule
    val rule = createComposeRule()

    private val env = TestEnvironment()

    @After
    fun tearDown() = env.close()

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun choosingTheOtherProfileShowsItsDataInTheOverview() {
        val component = runBlocking { env.signedIn() }
        runBlocking {
            val profiles = component.accountComponentManager.getAccountComponent()!!.profileRepository
            // The cast fails the test unless profile creation returns Success.
            val bob = (profiles.createProfile("Second", isDefault = false) as ProfileOperationResult.Success).profile
            // Renames the active profile to "Ada" and the new one to "Bob", passing each name as
            // the first UpdateProfileParams value.
            for ((id, name) in listOf(component.userDataStore.getUserData()!!.getActiveProfileId()!! to "Ada", bob.id to "Bob")) {
                profiles.updateProfile(id, UpdateProfileParams(name, null, null, null, null, null, emptyList()))
            }
        }
        lateinit var navigator: HostNavigator
        rule.setContent { App(component) { navigator = it } }
        rule.waitUntil(10_000) { shows("Ada") }

        rule.runOnIdle { navigator.navigate(AccountsRoutes.Users) }
        rule.waitUntil(10_000) { shows("Bob") }
        rule.onNodeWithText("Bob").performClick()
        // After choosing Bob, only Bob's name may be shown and no "Profiles" text may remain.
        rule.waitUntil(10_000) { shows("Bob") && !shows("Ada") && !shows("Profiles") }
    }

    @Test
    fun stayingWhenAskedAboutTheTypedNameKeepsTheNewProfileSheetOpen() {
        val component = runBlocking { env.signedIn() }
        lateinit var navigator: HostNavigator
        rule.setContent { App(component) { navigator = it } }
        rule.waitUntil(10_000) { shows("Personal data") }
        rule.runOnIdle { navigator.navigate(AccountsRoutes.Users) }
        rule.waitUntil(10_000) { shows("Profile") }
        rule.onNodeWithContentDescription("Add user", substring = true).performClick()
        val sheetShown = { rule.onAllNodesWithText("New profile", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(10_000, sheetShown)
        // onNode requires exactly one editable node, so the sheet's name field must be the only
        // one on screen.
        rule.onNode(hasSetTextAction()).performTextInput("Work")
        rule.onNodeWithText("Cancel").performClick()
        // Choosing to stay on the unsaved-changes prompt must leave the sheet open.
        rule.onNodeWithTag("unsaved_changes_stay").performClick()

        // Lets the prompt close before checking. The repository must still hold only the first
        // profile, so nothing was saved.
        rule.waitForIdle()
        assertTrue(sheetShown() && rule.onAllNodesWithTag("unsaved_changes_stay").fetchSemanticsNodes().isEmpty())
        assertEquals(1, runBlocking { component.accountComponentManager.getAccountComponent()!!.profileRepository.getProfiles() }.size)
    }
}
