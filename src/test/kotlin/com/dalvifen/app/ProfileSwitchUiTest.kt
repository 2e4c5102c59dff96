package com.dalvifen.app

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dalvifen.TestEnvironment
import com.dalvifen.core.domain.profile.model.ProfileOperationResult
import com.dalvifen.core.domain.profile.model.UpdateProfileParams
import com.dalvifen.core.domain.user.data.getActiveProfileId
import com.dalvifen.feature.accounts.navigation.AccountsRoutes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test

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
            val bob = (profiles.createProfile("Second", isDefault = false) as ProfileOperationResult.Success).profile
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
        rule.waitUntil(10_000) { shows("Bob") && !shows("Ada") && !shows("Profiles") }
    }
}
