/*
 * Covers the overview screen and the pure helpers behind it. The overview helper opens the view
 * model for the active profile and waits until Content shows that profile; tests then send intents
 * and read side effects recorded before each intent, checking avatar upload and viewing, identity
 * verification with and without the backend, QR scanning of data requests, and how a failing sync
 * status is retried. The remaining tests call ZeroQrCodeParser, resolveAvatarPrimaryAction and
 * createOverviewMenuItems directly, without an environment.
 */
package com.dalvifen.feature.overview

import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.await
import com.dalvifen.core.data.qrscannng.ZeroQrCodeParser
import com.dalvifen.core.domain.backup.SyncEngine
import com.dalvifen.core.domain.backup.SyncStatus
import com.dalvifen.core.domain.qrscanning.QrCodeData
import com.dalvifen.core.domain.qrscanning.QrCodeParseError
import com.dalvifen.core.domain.qrscanning.QrCodeParseResult
import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.ui.AvatarPrimaryAction
import com.dalvifen.feature.overview.overview.ui.resolveAvatarPrimaryAction
import kotlin.time.Clock
import com.dalvifen.core.domain.user.data.getActiveProfileId
import com.dalvifen.core.common.deeplink.KycCompletionStatus
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiError
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiStatus
import com.dalvifen.feature.overview.imageviewer.OverviewImageViewerContract
import com.dalvifen.feature.overview.imageviewer.OverviewImageViewerViewModel
import com.dalvifen.feature.overview.overview.OverviewContract.Intent
import com.dalvifen.feature.overview.overview.OverviewContract.SideEffect
import com.dalvifen.feature.overview.overview.OverviewContract.UiState
import com.dalvifen.feature.overview.overview.OverviewViewModel
import com.dalvifen.feature.overview.overview.ui.model.createOverviewMenuItems
import com.dalvifen.next
import com.dalvifen.record
import com.dalvifen.screenViewModel
import java.awt.image.BufferedImage
import java.io.IOException
import java.net.URI
import java.nio.file.Files
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertTrue

class OverviewViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    private suspend fun overview(component: AppComponent): OverviewViewModel {
        // Both !! throw if nobody is signed in or no profile is active, so pass a signed-in
        // component.
        val profileId = component.userDataStore.getUserData()!!.getActiveProfileId()!!
        val viewModel = component.screenViewModel<OverviewViewModel>(OverviewViewModel.Arguments(profileId))
        viewModel.uiState.await { (it as? UiState.Content)?.profileInfo?.id == profileId }
        return viewModel
    }

    @Test
    fun aPickedPictureBecomesTheAvatarAndOpensInTheViewer() = runBlocking<Unit> {
        val component = env.signedIn()
        val viewModel = overview(component)
        val picture = Files.createTempFile("avatar", ".png").toFile()
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture)

        // The picked image is given by local path; the screen uploads it and sets hasAvatar.
        viewModel.onIntent(Intent.ImagePicked(picture.path))
        val profile = (viewModel.uiState.await { (it as UiState.Content).profileInfo.hasAvatar } as UiState.Content).profileInfo

        val viewer = component.screenViewModel<OverviewImageViewerViewModel>(OverviewImageViewerViewModel.Arguments(profile.id!!))
        val shown = viewer.uiState.await { it is OverviewImageViewerContract.UiState.Content } as OverviewImageViewerContract.UiState.Content
        // Reading the viewer's image URL back and finding width 8 shows the stored image is the
        // one picked.
        assertEquals(8, ImageIO.read(URI(shown.imageUrl).toURL()).width)
    }

    @Test
    fun verificationIsPendingUntilTheProviderPageIsOpenedThenVerified() = runBlocking<Unit> {
        val component = env.signedIn()
        val viewModel = overview(component)
        val effects = record(viewModel.sideEffects)

        viewModel.onIntent(Intent.StartKycVerification)
        val launch = assertIs<SideEffect.KycEffect.LaunchKycVerification>(effects.next())
        // Status is PENDING_REVIEW as soon as the launch effect arrives, before the provider page
        // has been opened.
        viewModel.uiState.await { (it as UiState.Content).profileInfo.kycStatus == KycVerificationUiStatus.PENDING_REVIEW }
        // The user finishes at the provider's page and returns to the window.
        URI(launch.request.verificationUrl).toURL().readText()
        viewModel.onIntent(Intent.KycVerificationCompleted(launch.request.profileId, KycCompletionStatus.SUBMITTED))
        // SUBMITTED after the page was read moves the status to VERIFIED.
        viewModel.uiState.await { (it as UiState.Content).profileInfo.kycStatus == KycVerificationUiStatus.VERIFIED }
    }

    @Test
    fun verificationThatCannotReachTheServerReportsTheNetwork() = runBlocking<Unit> {
        val viewModel = overview(env.signedIn())
        val effects = record(viewModel.sideEffects)
        // The backend stops only after the overview has loaded, so just the verification start
        // meets the outage and is reported as NETWORK.
        env.backend.stop()

        viewModel.onIntent(Intent.StartKycVerification)
        assertEquals(SideEffect.ErrorEffect.KycVerificationFailed(KycVerificationUiError.NETWORK), effects.next())
    }

    @Test
    fun aScannedRequestOpensItAndAnExpiredOneIsRefused() = runBlocking<Unit> {
        val viewModel = overview(env.signedIn())
        val effects = record(viewModel.sideEffects)
        val appId = "8d3c6f1e-2b4a-4c5d-9e6f-7a8b9c0d1e2f"
        val expires = System.currentTimeMillis() + 60_000

        // A valid scan yields two effects in order: QrScanSuccess, then navigation carrying appId,
        // user code and expiry unchanged.
        viewModel.onIntent(Intent.QrScanned("dalvifen://request?appId=$appId&userCode=ABCD-1234&expires=$expires"))
        assertIs<SideEffect.QrEffect.QrScanSuccess>(effects.next())
        assertEquals(SideEffect.NavigationEffect.NavigateToAppDataRequest(appId, "ABCD-1234", expires), effects.next())

        // expires=1000 is one second after the epoch, long past, so the parser reports Expired.
        viewModel.onIntent(Intent.QrScanned("dalvifen://request?appId=$appId&userCode=ABCD-1234&expires=1000"))
        assertEquals(SideEffect.QrEffect.QrScanParseError(QrCodeParseError.Expired), effects.next())
    }

    @Test
    fun aSyncStatusThatKeepsFailingIsRetriedAFewTimesThenShownAsPending() = runBlocking<Unit> {
        val component = env.signedIn()
        val account = component.accountComponentManager.getAccountComponent()!!
        var subscriptions = 0
        // observeSyncStatus throws on subscriptions 1 to 49 and emits SYNCED from the 50th on,
        // counting each one in subscriptions.
        val failing = object : SyncEngine {
            override suspend fun startSync() = Unit
            // Fails far more often than the view model retries; a loop without end gets past it to SYNCED.
            override fun observeSyncStatus() = flow {
                if (++subscriptions < 50) throw IOException("sync source down")
                emit(SyncStatus.SYNCED)
            }
        }
        // Built directly rather than through screenViewModel so the failing engine takes the
        // account's place; the other dependencies come from the signed-in component.
        val viewModel = OverviewViewModel(
            OverviewViewModel.Arguments(component.userDataStore.getUserData()!!.getActiveProfileId()!!), component.dispatchers, ZeroQrCodeParser(Clock.System),
            account.profileRepository, account.kycRepository, component.featureFlagManager, failing,
        )

        val state = viewModel.uiState.await { it is UiState.Content } as UiState.Content
        assertEquals(SyncStatus.PENDING, state.syncStatus)
        // Four subscriptions is the first attempt plus three retries, after which the screen shows
        // PENDING instead of waiting for SYNCED.
        assertEquals(4, subscriptions)
    }

    @Test
    fun aRequestQrNeedsTheSchemeAnAppIdACodeAndAFutureExpiry() {
        val parser = ZeroQrCodeParser(Clock.System)
        val appId = "8d3c6f1e-2b4a-4c5d-9e6f-7a8b9c0d1e2f"
        val later = System.currentTimeMillis() + 60_000
        // Surrounding spaces are trimmed and %20 in userCode becomes a space, while the last field
        // keeps the trimmed text undecoded.
        assertEquals(
            QrCodeData(appId, "AB 12", later, "dalvifen://request?appId=$appId&userCode=AB%2012&expires=$later"),
            (parser.parse(" dalvifen://request?appId=$appId&userCode=AB%2012&expires=$later ") as QrCodeParseResult.Success).data,
        )
        // Each entry breaks one rule; an appId that is not a UUID counts as MissingAppId, and a
        // non-numeric expiry is reported with its text.
        mapOf(
            "https://example.com/request?appId=$appId" to QrCodeParseError.InvalidScheme,
            "dalvifen://request" to QrCodeParseError.MissingQuery,
            "dalvifen://request?appId=nope&userCode=A&expires=$later" to QrCodeParseError.MissingAppId,
            "dalvifen://request?appId=$appId&expires=$later" to QrCodeParseError.MissingUserCode,
            "dalvifen://request?appId=$appId&userCode=A" to QrCodeParseError.MissingExpires,
            "dalvifen://request?appId=$appId&userCode=A&expires=soon" to QrCodeParseError.InvalidExpires("soon"),
        ).forEach { (content, error) -> assertEquals(QrCodeParseResult.Error(error), parser.parse(content), content) }
    }

    @Test
    fun aSetAvatarIsPreviewedAndAMissingOneIsPicked() {
        // Preview needs both hasAvatar and a non-blank avatarUrl; a blank URL or a false flag
        // falls back to UpdatePortrait.
        val profile = OverviewContract.ProfileInfo(hasAvatar = true, avatarUrl = "http://localhost/images/1")
        assertEquals(AvatarPrimaryAction.Preview, resolveAvatarPrimaryAction(profile))
        assertEquals(AvatarPrimaryAction.UpdatePortrait, resolveAvatarPrimaryAction(profile.copy(avatarUrl = " ")))
        assertEquals(AvatarPrimaryAction.UpdatePortrait, resolveAvatarPrimaryAction(profile.copy(hasAvatar = false)))
    }

    @Test
    fun idVerificationIsInTheMenuOnlyWithItsFlag() {
        // The argument is the flag; only true adds the id_verification item.
        assertTrue(createOverviewMenuItems(true).any { it.id == "id_verification" })
        assertFalse(createOverviewMenuItems(false).any { it.id == "id_verification" })
    }
}
