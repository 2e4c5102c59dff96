/*
 * Tests the app list, app detail and image viewer screens, together with the server's rules for
 * approving an app's data request. A request is made through the test environment, which returns
 * an app id and a user code. The account's apps repository approves it with a profile id, a map of
 * values and an optional security code. The first test follows one approval until it shows up in
 * the three view models. The second test checks the result of each approval case, including those
 * that need a code from the MFA repository.
 */
package com.dalvifen.feature.apps

import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.await
import com.dalvifen.screenViewModel
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.app.model.AppDataApprovalRequest
import com.dalvifen.core.domain.app.model.AppDataApprovalResult
import com.dalvifen.core.domain.app.model.ApprovalErrorReason
import com.dalvifen.core.domain.mfa.model.GenerateMfaCodeResult
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.apps.apps.AppsViewModel
import com.dalvifen.feature.apps.detail.AppDetailContract
import com.dalvifen.feature.apps.detail.AppDetailViewModel
import com.dalvifen.feature.apps.imageviewer.AppImageViewerContract
import com.dalvifen.feature.apps.imageviewer.AppImageViewerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs

class AppsViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    @Test
    fun anApprovedAppIsListedWithItsDataInOrderAndItsImage() = runBlocking<Unit> {
        val component = env.signedIn()
        val profileId = (component.userDataStore.getUserData() as UserData.AccountWithProfile).profileId
        val apps = component.screenViewModel<AppsViewModel>()
        // Waiting for Empty first means the Content state awaited below can only come from the
        // approval made in this test.
        apps.uiState.await { it == AppsViewModel.UiState.Empty }

        // The request asks for four fields, the first one custom, in the order nickname, photo,
        // email, first_name. The values map below uses the same field names as keys.
        val (appId, userCode) = env.dataRequest(
            """[{"name":"nickname","title":"Nickname","type":"Text","isCustom":true},{"name":"photo","title":"Photo","type":"Image"},""" +
                """{"name":"email","title":"E-mail","type":"Email"},{"name":"first_name","title":"First name","type":"Text"}]""",
        )
        val values = mapOf("nickname" to "Ace", "photo" to "http://localhost/images/x", "email" to "ada@example.com", "first_name" to "Ada")
        val repository = component.accountComponentManager.getAccountComponent()!!.appsRepository
        // No security code is passed, because this request does not turn on multi-factor.
        assertEquals(AppDataApprovalResult.Success, repository.approveDataRequest(AppDataApprovalRequest(profileId, Uuid.parse(appId), userCode, values, null)))

        val app = (apps.uiState.await { it is AppsViewModel.UiState.Content } as AppsViewModel.UiState.Content).apps.single().app
        assertEquals("Shop", app.name)
        val detail = component.screenViewModel<AppDetailViewModel>(AppDetailViewModel.Arguments(app.id))
        val fields = (detail.uiState.await { it is AppDetailContract.UiState.Content } as AppDetailContract.UiState.Content).requestedFields
        // The detail screen lists the requested fields in the order asserted here, which is the
        // exact reverse of the order in the request.
        assertEquals(listOf("first_name", "email", "photo", "nickname"), fields.map { it.name })

        val photo = fields.single { it.name == "photo" }
        // The photo field's id arrives as a string and is parsed to a Uuid to open the viewer for
        // that single field.
        val viewer = component.screenViewModel<AppImageViewerViewModel>(AppImageViewerViewModel.Arguments(app.id, Uuid.parse(photo.id)))
        // The viewer shows the value stored for the field together with the field's title.
        assertEquals(AppImageViewerContract.UiState.Content("http://localhost/images/x", "Photo"), viewer.uiState.await { it is AppImageViewerContract.UiState.Content })
    }

    @Test
    fun theServerAnswersEachApprovalByItsRules() = runBlocking<Unit> {
        val component = env.signedIn()
        val profileId = (component.userDataStore.getUserData() as UserData.AccountWithProfile).profileId
        val account = component.accountComponentManager.getAccountComponent()!!
        val name = """[{"name":"first_name","title":"First name","type":"Text","isRequired":true}]"""
        // Values default to a filled first_name and the code defaults to null, so each call below
        // only states what differs for its case.
        suspend fun approve(request: Pair<String, String>, values: Map<String, String> = mapOf("first_name" to "Ada"), code: String? = null) =
            account.appsRepository.approveDataRequest(AppDataApprovalRequest(profileId, Uuid.parse(request.first), request.second, values, code))
        fun refused(reason: ApprovalErrorReason) = AppDataApprovalResult.Error(reason)

        val plain = env.dataRequest(name)
        // Only the type of the reason is checked, because an empty map leaves out the required
        // first_name field.
        assertIs<ApprovalErrorReason.BadRequest>((approve(plain, emptyMap()) as AppDataApprovalResult.Error).reason)
        assertEquals(AppDataApprovalResult.Success, approve(plain))
        // Approving the same request a second time is refused as AlreadyApproved, not approved
        // again.
        assertEquals(refused(ApprovalErrorReason.AlreadyApproved), approve(plain))
        // The second argument is an extra JSON fragment, ending in a comma, that sets one property
        // on the new request.
        assertEquals(refused(ApprovalErrorReason.Denied), approve(env.dataRequest(name, """"denied":true,""")))
        assertEquals(refused(ApprovalErrorReason.ExpiredRequest), approve(env.dataRequest(name, """"expiresInSeconds":-1,""")))

        // Profile setup provisioned the profile's secret: its current code is taken once.
        val secured = env.dataRequest(name, """"multiFactorEnabled":true,""")
        val code = (account.mfaRepository.generateCode() as GenerateMfaCodeResult.Success).code
        // Adds one to the current code, wraps at a million and pads back to six digits. For
        // example 000123 becomes 000124, and 999999 becomes 000000.
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        assertEquals(refused(ApprovalErrorReason.SecurityCodeMismatch), approve(secured, code = wrong))
        assertEquals(AppDataApprovalResult.Success, approve(secured, code = code))
        // The code just accepted is sent again for a new secured request and is refused as
        // SecurityCodeRejected, a different reason from a wrong code.
        assertEquals(refused(ApprovalErrorReason.SecurityCodeRejected), approve(env.dataRequest(name, """"multiFactorEnabled":true,"""), code = code))
    }
}
