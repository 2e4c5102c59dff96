/*
 * Drives the screen that answers an app's request for profile data against the backend held by
 * TestEnvironment. Each test signs in, builds a request from a JSON field list with
 * env.dataRequest, opens the view model through open, then alternates intents with waits on
 * uiState or on recorded side effects. content waits for a Content state meeting a condition; its
 * cast cannot fail, because the same predicate checks the type first. The last test needs no
 * environment and checks only the mapping from domain approval errors to UI error types.
 */
package com.dalvifen.feature.overview

import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.await
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.ProfileOperationResult
import com.dalvifen.core.domain.profile.model.UpdateProfileParams
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.core.common.deeplink.KycCompletionStatus
import com.dalvifen.core.domain.app.model.ApprovalErrorReason
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.AppDataRequestIntent
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.ApprovalErrorType
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.SecurityCodeState
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.SideEffect
import com.dalvifen.feature.overview.appdatarequest.toUiErrorType
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.UiState
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestViewModel
import com.dalvifen.next
import com.dalvifen.record
import java.awt.image.BufferedImage
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import javax.imageio.ImageIO
import com.dalvifen.screenViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals

class AppDataRequestViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    /**
     * Two required text fields: first_name, which a profile can fill, and nickname, marked
     * isCustom and left empty by the profile in the first test, so approval stays blocked until
     * the user types it. Other tests cut this down to the first object alone.
     */
    private val fields = """[{"name":"first_name","title":"First name","type":"Text","isRequired":true},""" +
        """{"name":"nickname","title":"Nickname","type":"Text","isRequired":true,"isCustom":true}]"""

    /**
     * Changes only the first name; the other UpdateProfileParams slots stay null and the list
     * empty. The !! throws when no account is signed in, so call it only after env.signedIn.
     */
    private suspend fun AppComponent.named(profileId: Uuid, firstName: String) =
        accountComponentManager.getAccountComponent()!!.profileRepository
            .updateProfile(profileId, UpdateProfileParams(firstName, null, null, null, null, null, emptyList()))

    /**
     * The pair's first part must parse as a Uuid, or Uuid.parse fails before any view model
     * exists; the expiry is set ten minutes (600_000 ms) ahead of now.
     */
    private fun AppComponent.open(request: Pair<String, String>): AppDataRequestViewModel {
        val viewModel = screenViewModel<AppDataRequestViewModel>(
            AppDataRequestViewModel.Arguments(Uuid.parse(request.first), request.second, System.currentTimeMillis() + 600_000),
        )
        // Recording inside open means every view model made here has its states recorded before
        // the first intent; the expired case in aDeniedOrExpiredRequestShowsItsState skips open
        // and records by itself.
        record(viewModel.uiState)
        return viewModel
    }

    private suspend fun AppDataRequestViewModel.content(predicate: (UiState.Content) -> Boolean = { true }) =
        uiState.await { it is UiState.Content && predicate(it) } as UiState.Content

    /**
     * The first name is set before the screen opens, so the first field arrives prefilled; the
     * first Approve must only report the empty nickname, and success comes once it is typed.
     */
    @Test
    fun aRequestIsFilledFromTheProfileAndSentOnceRequiredFieldsAreSet() = runBlocking<Unit> {
        val component = env.signedIn()
        component.named((component.userDataStore.getUserData() as UserData.AccountWithProfile).profileId, "Ada")
        val viewModel = component.open(env.dataRequest(fields))
        // Waits for the prefilled value itself, not just the first Content state, so the check
        // does not depend on when profile values reach the screen.
        val content = viewModel.content { it.requestedFields.first().value == "Ada" }
        assertEquals("Shop", content.appName)
        val nickname = content.requestedFields.single { it.name == "nickname" }.id

        viewModel.onIntent(AppDataRequestIntent.Approve)
        // A refused approval keeps the screen in Content, with the missing field ids listed.
        viewModel.content { it.missingRequiredFieldIds == setOf(nickname) }
        viewModel.onIntent(AppDataRequestIntent.UpdateFieldValue(nickname, "Ace"))
        viewModel.onIntent(AppDataRequestIntent.Approve)
        assertEquals(UiState.Success("Shop"), viewModel.uiState.await { it is UiState.Success })
    }

    /**
     * A second, non-default profile with its own first name is made first; selecting it must
     * change both selectedProfileId and the prefilled field in the same state.
     */
    @Test
    fun anotherProfileRefillsTheFields() = runBlocking<Unit> {
        val component = env.signedIn()
        val repository = component.accountComponentManager.getAccountComponent()!!.profileRepository
        val second = (repository.createProfile("Second", isDefault = false) as ProfileOperationResult.Success).profile
        component.named(second.id, "Bob")
        val viewModel = component.open(env.dataRequest(fields))
        // Both profiles must be listed before SelectProfile, so the selection targets one the
        // screen already knows.
        viewModel.content { it.availableProfiles.size == 2 }

        viewModel.onIntent(AppDataRequestIntent.SelectProfile(second.id))
        viewModel.content { it.selectedProfileId == second.id && it.requestedFields.first().value == "Bob" }
    }

    @Test
    fun aDeniedOrExpiredRequestShowsItsState() = runBlocking<Unit> {
        val component = env.signedIn()
        // The second argument is a JSON fragment carried by the request; with denied set, even a
        // fully filled form ends in Denied on Approve rather than Success.
        val denied = component.open(env.dataRequest(fields, """"denied":true,"""))
        denied.content()
        denied.onIntent(AppDataRequestIntent.UpdateFieldValue(denied.content().requestedFields.single { it.isCustom }.id, "Ace"))
        denied.onIntent(AppDataRequestIntent.UpdateFieldValue(denied.content().requestedFields.first().id, "Ada"))
        denied.onIntent(AppDataRequestIntent.Approve)
        denied.uiState.await { it == UiState.Denied }

        // Built without open so the expiry can be one millisecond in the past; the screen must
        // then reach Expired without any intent.
        val expired = component.screenViewModel<AppDataRequestViewModel>(
            env.dataRequest(fields).let { AppDataRequestViewModel.Arguments(Uuid.parse(it.first), it.second, System.currentTimeMillis() - 1) },
        )
        record(expired.uiState)
        expired.uiState.await { it == UiState.Expired }
    }

    @Test
    fun anImageFieldIsUploadedAndItsAddressIsSent() = runBlocking<Unit> {
        val component = env.signedIn()
        // A single required Image field; its value starts as a local file path and must become a
        // remote address before approval.
        val viewModel = component.open(env.dataRequest("""[{"name":"photo","title":"Photo","type":"Image","isRequired":true}]"""))
        val photo = viewModel.content().requestedFields.single().id
        val image = File.createTempFile("photo", ".png").apply { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", this) }

        viewModel.onIntent(AppDataRequestIntent.UpdateFieldValue(photo, image.absolutePath))
        // After the upload the value holds an http address, while imagePreviewPath still holds the
        // local path.
        val uploaded = viewModel.content { it.requestedFields.single().value.startsWith("http") }.requestedFields.single()
        assertEquals(image.absolutePath, uploaded.imagePreviewPath)
        viewModel.onIntent(AppDataRequestIntent.Approve)
        viewModel.uiState.await { it is UiState.Success }
    }

    @Test
    fun verifyNowStartsTheCheckForTheSelectedProfileAndTheFieldFollowsIt() = runBlocking<Unit> {
        val component = env.signedIn()
        // The kyc_status field is filled from the selected profile's verification state and starts
        // as "unverified".
        val viewModel = component.open(env.dataRequest("""[{"name":"kyc_status","title":"KYC status","type":"Text","isRequired":false}]"""))
        assertEquals("unverified", viewModel.content().requestedFields.single().value)
        val effects = record(viewModel.sideEffects)

        viewModel.onIntent(AppDataRequestIntent.StartKycVerification)
        val launch = (effects.next() as SideEffect.LaunchKycVerification).request
        assertEquals(viewModel.content().selectedProfileId, launch.profileId)
        // A plain GET on the verification address, body discarded, does what a user opening the
        // provider page would do before the completion intent below.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI(launch.verificationUrl)).build(), HttpResponse.BodyHandlers.discarding())
        viewModel.onIntent(AppDataRequestIntent.KycVerificationCompleted(launch.profileId, KycCompletionStatus.SUBMITTED))
        viewModel.content { it.requestedFields.single().value == "verified" }
    }

    @Test
    fun aCodeUsedOnceWaitsForTheNextWindowBeforeAnotherApproval() = runBlocking<Unit> {
        val component = env.signedIn()
        val mfa = """"multiFactorEnabled":true,"""
        // take(indexOf("},") + 1) keeps the text through the first object's closing brace and +
        // "]" closes the array, leaving only first_name; each screen gets its own request with
        // multi-factor enabled.
        val first = component.open(env.dataRequest(fields.take(fields.indexOf("},") + 1) + "]", mfa))
        val second = component.open(env.dataRequest(fields.take(fields.indexOf("},") + 1) + "]", mfa))
        // Both approvals fall in one code window.
        val window = first.content { it.securityCode is SecurityCodeState.Available }.securityCode as SecurityCodeState.Available
        // With fewer than ten seconds left, sleep past the window's end plus 1.5 s so both
        // approvals land in the next window; for example, 3 s remaining gives a 4 500 ms delay.
        if (window.secondsRemaining < 10) delay(window.secondsRemaining * 1000L + 1500)
        for (viewModel in listOf(first, second)) {
            val name = viewModel.content { it.securityCode is SecurityCodeState.Available }.requestedFields.single().id
            viewModel.onIntent(AppDataRequestIntent.UpdateFieldValue(name, "Ada"))
        }

        first.onIntent(AppDataRequestIntent.Approve)
        first.uiState.await { it is UiState.Success }
        // Once the first screen's approval uses the code, the second shows it as Consumed, with
        // the wait for the next code between 1 and periodSeconds.
        val consumed = second.content { it.securityCode is SecurityCodeState.Consumed }.securityCode as SecurityCodeState.Consumed
        assert(consumed.secondsUntilNextCode in 1..consumed.periodSeconds)
        second.onIntent(AppDataRequestIntent.Approve)
        second.content { it.errorDialog == ApprovalErrorType.SecurityCodeConsumed }
    }

    @Test
    fun eachProfileApprovesWithTheCodeShownForIt() = runBlocking<Unit> {
        val component = env.signedIn()
        val first = (component.userDataStore.getUserData() as UserData.AccountWithProfile).profileId
        val repository = component.accountComponentManager.getAccountComponent()!!.profileRepository
        val work = (repository.createProfile("Work", isDefault = false) as ProfileOperationResult.Success).profile.id
        for (profile in listOf(work, first)) {
            val viewModel = component.open(env.dataRequest(fields.take(fields.indexOf("},") + 1) + "]", """"multiFactorEnabled":true,"""))
            val code = { content: UiState.Content -> (content.securityCode as? SecurityCodeState.Available)?.code }
            val shown = code(viewModel.content { it.availableProfiles.size == 2 && code(it) != null })
            viewModel.onIntent(AppDataRequestIntent.SelectProfile(profile))
            // The first profile's code stays on screen until the chosen profile's arrives.
            val content = viewModel.content { it.selectedProfileId == profile && code(it) != null && (profile == first || code(it) != shown) }
            viewModel.onIntent(AppDataRequestIntent.UpdateFieldValue(content.requestedFields.single().id, "Ada"))
            viewModel.onIntent(AppDataRequestIntent.Approve)
            viewModel.uiState.await { it is UiState.Success }
        }
    }

    @Test
    fun eachApprovalErrorShowsItsOwnMessage() {
        // AlreadyApproved has no message of its own and shows Unknown, while BadRequest carries
        // its text into ValidationError.
        val shown = mapOf(
            ApprovalErrorReason.NetworkError to ApprovalErrorType.Network,
            ApprovalErrorReason.InvalidRequestData to ApprovalErrorType.InvalidData,
            ApprovalErrorReason.ExpiredRequest to ApprovalErrorType.ExpiredRequest,
            ApprovalErrorReason.AlreadyApproved to ApprovalErrorType.Unknown,
            ApprovalErrorReason.Denied to ApprovalErrorType.Denied,
            ApprovalErrorReason.Unauthorized to ApprovalErrorType.Unauthorized,
            ApprovalErrorReason.ServerError to ApprovalErrorType.Server,
            ApprovalErrorReason.BadRequest("bad phone") to ApprovalErrorType.ValidationError("bad phone"),
            ApprovalErrorReason.UnverifiedEmail to ApprovalErrorType.UnverifiedEmail,
            ApprovalErrorReason.SecurityCodeRejected to ApprovalErrorType.SecurityCodeRejected,
            ApprovalErrorReason.SecurityCodeMismatch to ApprovalErrorType.SecurityCodeMismatch,
            ApprovalErrorReason.MultiFactorUnavailable to ApprovalErrorType.MultiFactorUnavailable,
        )
        shown.forEach { (reason, error) -> assertEquals(error, reason.toUiErrorType(), "$reason") }
    }
}
