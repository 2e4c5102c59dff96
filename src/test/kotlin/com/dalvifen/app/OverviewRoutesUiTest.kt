/*
 * Runs the signed-in App against a local backend and drives overview routes the way a user would.
 * Each test first signs in through TestEnvironment and waits for overview text before navigating.
 * Some tests seed state directly: data requests and sessions through the backend, emails and an
 * earlier approval through repositories. Results are checked by visible text, and where the UI
 * cannot show it, by reading the profile repository back. The navigator is captured from App's
 * callback so a test can jump straight to a route or open a data request.
 */
package com.dalvifen.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.dalvifen.TestEnvironment
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.app.model.AppDataApprovalRequest
import com.dalvifen.core.domain.user.data.getActiveProfileId
import com.dalvifen.feature.overview.navigation.OverviewRoutes
import com.dalvifen.feature.overview.navigation.createOverviewNavigation
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Rule
import org.junit.Test
import kotlin.test.assertEquals

class OverviewRoutesUiTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * JUnit builds a new instance per test, so each test gets its own backend, which tearDown
     * stops.
     */
    private val env = TestEnvironment()

    @After
    fun tearDown() = env.close()

    /**
     * Matches by substring, so "Shop" also matches inside "Shop requests access".
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Looks for any node whose state description starts with "Current code". Only the request
     * screen's security code sets it here.
     */
    private fun codeShown() = rule.onAllNodes(
        SemanticsMatcher("shows a code") { it.config.getOrNull(SemanticsProperties.StateDescription)?.startsWith("Current code") == true },
    ).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aRequestOpenedFromTheOverviewIsApprovedWithItsSecurityCodeAndTheTypedValueIsKept() {
        val component = runBlocking { env.signedIn() }
        // The option turns on multi-factor for this request, which is why the screen must show a
        // code before approval.
        val (appId, userCode) = env.dataRequest(
            """[{"name":"first_name","title":"First name","type":"Text","isRequired":true}]""",
            """"multiFactorEnabled":true,""",
        )
        lateinit var navigator: HostNavigator
        rule.setContent { App(component) { navigator = it } }
        rule.waitUntil(10_000) { shows("Personal data") }
        // The expiry is set 600000 ms (10 minutes) ahead. The empty lambda is passed to
        // createOverviewNavigation as its second argument.
        rule.runOnIdle { createOverviewNavigation(navigator) {}.navigateToAppDataRequest(appId, userCode, System.currentTimeMillis() + 600_000) }
        rule.waitUntil(10_000) { shows("Shop requests access") && codeShown() }

        // The asterisk marks the required field's label. hasSetTextAction picks the editable node,
        // not the plain label text.
        rule.onNode(hasText("First name *") and hasSetTextAction()).performTextInput("Ada")
        rule.onNodeWithText("Approve", substring = true).performClick()
        rule.waitUntil(10_000) { shows("Request approved") }
        // Reads the stored profile back to prove the approved value was saved as the first name,
        // not just shown.
        val profiles = component.accountComponentManager.getAccountComponent()!!.profileRepository
        val profileId = component.userDataStore.getUserData()!!.getActiveProfileId()!!
        assertEquals("Ada", runBlocking { profiles.getProfileById(profileId) }!!.firstName)
    }

    @Test
    fun aCountryPickedFromTheRequestsPhoneManagementReachesThatScreen() {
        val component = runBlocking { env.signedIn() }
        lateinit var navigator: HostNavigator
        rule.setContent { App(component) { navigator = it } }
        rule.waitUntil(10_000) { shows("Personal data") }
        rule.runOnIdle { navigator.navigate(OverviewRoutes.PhoneManagement) }
        // The screen starts on code +1. Choosing Albania must change it to +355 on the same
        // screen.
        rule.waitUntil(10_000) { shows("Code +1") }

        rule.onNodeWithText("Code +1", substring = true).performClick()
        rule.waitUntil(10_000) { shows("Albania") }
        rule.onNodeWithText("Albania", substring = true).performClick()
        rule.waitUntil(10_000) { shows("Code +355") }
    }

    @Test
    fun seeMoreInTheSessionsPaneOpensAllTheAppsSessions() {
        val component = runBlocking { env.signedIn() }
        val profileId = component.userDataStore.getUserData()!!.getActiveProfileId()!!.toString()
        // Four sessions for one app make the pane show "See more". Distinct device names let the
        // check tell the first and the last apart.
        repeat(4) { n ->
            env.backend.openSession(
                profileId,
                buildJsonObject { put("appId", "6f1c2b9e-0000-4000-8000-000000000001"); put("appName", "Shop"); put("appDomainName", "shop.example") },
                buildJsonObject { put("deviceName", "Laptop $n"); put("ipAddress", "192.0.2.$n"); put("countryCode", "DE"); put("browser", "Firefox"); put("os", "Linux") },
            )
        }
        rule.setContent { App(component) }
        rule.waitUntil(10_000) { shows("Active sessions") }
        rule.onNodeWithText("Active sessions", substring = true).performClick()
        rule.waitUntil(10_000) { shows("See more") }
        rule.onNodeWithText("See more", substring = true).performClick()
        // Passes only when both the first and the last session are listed and "See more" is gone
        // after expanding.
        rule.waitUntil(10_000) { shows("Laptop 3") && shows("Laptop 0") && !shows("See more") }
    }

    @Test
    fun aValueSharedWithTheAppBeforeIsOfferedAndChosenInItsNextRequest() {
        val component = runBlocking { env.signedIn() }
        val fields = """[{"name":"nickname","title":"Nickname","type":"Text","isRequired":true,"isCustom":true}]"""
        // Fixing appId makes both requests come from the same app, so the value approved for the
        // first one can be offered for the second.
        val sameApp = """"appId":"6f1c2b9e-0000-4000-8000-000000000002","""
        val first = env.dataRequest(fields, sameApp)
        val profileId = component.userDataStore.getUserData()!!.getActiveProfileId()!!
        // Approves the first request directly through the repository with "Ace", without going
        // through the UI.
        runBlocking {
            component.accountComponentManager.getAccountComponent()!!.appsRepository
                .approveDataRequest(AppDataApprovalRequest(profileId, Uuid.parse(first.first), first.second, mapOf("nickname" to "Ace"), null))
        }
        val (appId, userCode) = env.dataRequest(fields, sameApp)
        lateinit var navigator: HostNavigator
        rule.setContent { App(component) { navigator = it } }
        rule.waitUntil(10_000) { shows("Personal data") }
        rule.runOnIdle { createOverviewNavigation(navigator) {}.navigateToAppDataRequest(appId, userCode, System.currentTimeMillis() + 600_000) }
        rule.waitUntil(10_000) { shows("Shop requests access") }

        // Clicking the field must offer the earlier value "Ace". Clicking that offer must fill the
        // same field.
        rule.onNode(hasText("Nickname *") and hasSetTextAction()).performClick()
        rule.waitUntil(10_000) { shows("Ace") }
        rule.onNodeWithText("Ace").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Nickname *") and hasText("Ace") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theSessionsPaneRefreshesWithAClick() {
        val component = runBlocking { env.signedIn() }
        rule.setContent { App(component) }
        rule.waitUntil(10_000) { shows("Active sessions") }
        rule.onNodeWithText("Active sessions", substring = true).performClick()
        // The pane must first show "No sessions". The session opened afterwards appears only after
        // the Retry click refetches.
        rule.waitUntil(10_000) { shows("No sessions") }
        env.backend.openSession(
            component.userDataStore.getUserData()!!.getActiveProfileId()!!.toString(),
            buildJsonObject { put("appId", "6f1c2b9e-0000-4000-8000-000000000003"); put("appName", "Shop"); put("appDomainName", "shop.example") },
            buildJsonObject { put("deviceName", "Laptop"); put("ipAddress", "192.0.2.1"); put("countryCode", "DE"); put("browser", "Firefox"); put("os", "Linux") },
        )
        rule.onNodeWithContentDescription("Retry").performClick()
        rule.waitUntil(10_000) { shows("Shop") }
    }

    @Test
    fun aBadDateOfBirthIsNamedAsSuchAndOnlyThePrimaryAddressCarriesTheBadge() {
        val component = runBlocking { env.signedIn() }
        val profileId = component.userDataStore.getUserData()!!.getActiveProfileId()!!
        runBlocking {
            val profiles = component.accountComponentManager.getAccountComponent()!!.profileRepository
            profiles.addEmailToProfile(profileId, "ada@example.com", isPrimary = true)
            profiles.addEmailToProfile(profileId, "ace@example.com", isPrimary = false)
        }
        lateinit var navigator: HostNavigator
        rule.setContent { App(component) { navigator = it } }
        rule.waitUntil(10_000) { shows("Date of birth") }
        // Month 13 and day 45 make the date invalid, so saving must show the validation message.
        rule.onNode(hasText("Date of birth") and hasSetTextAction()).performTextInput("1990-13-45")
        rule.onNodeWithTag("personal_data_save").performClick()
        rule.waitUntil(10_000) { shows("Enter a valid date.") }

        rule.runOnIdle { navigator.navigate(OverviewRoutes.EmailManagement) }
        rule.waitUntil(10_000) { shows("ace@example.com") }
        // onAllNodesWithText matches whole text by default, so exactly one node reading "Primary"
        // means only the primary address carries the badge.
        assertEquals(1, rule.onAllNodesWithText("Primary").fetchSemanticsNodes().size)
    }
}
