/*
 * Tests linking a new device to an existing account by QR code. A new device's view model in
 * NEW_DEVICE mode shows a QR payload. A signed-in device's view model in EXISTING_DEVICE mode
 * scans it and sends the approval. Both sides report their outcome as side effects. Along with the
 * approval that works, the tests cover malformed input, an expired payload that is rebuilt with an
 * earlier expiresAt, a retry that makes a new code, and an approval whose signature was made with
 * a key other than the one sent with it.
 */
package com.dalvifen.feature.onboarding

import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.await
import com.dalvifen.core.domain.auth.usecase.GenerateMnemonicUseCase
import com.dalvifen.core.domain.auth.usecase.RegisterAccountUseCase
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.onboarding.linking.DeviceLinkingContract
import com.dalvifen.feature.onboarding.linking.DeviceLinkingContract.LinkingMode
import com.dalvifen.feature.onboarding.linking.DeviceLinkingContract.UiState
import com.dalvifen.feature.onboarding.linking.DeviceLinkingViewModel
import com.dalvifen.feature.onboarding.linking.QrLinkingPayload
import com.dalvifen.next
import com.dalvifen.record
import com.dalvifen.viewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertTrue

class DeviceLinkingViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    /**
     * Registers a freshly generated phrase on a new component, so the component returned already
     * holds a session.
     */
    private suspend fun loggedIn(): AppComponent = env.component().also {
        RegisterAccountUseCase(it.authRepository)(GenerateMnemonicUseCase(it.authRepository)())
    }

    private fun AppComponent.linking(mode: LinkingMode): DeviceLinkingViewModel = viewModel(DeviceLinkingViewModel.Arguments(mode))

    @Test
    fun approvedNewDeviceReceivesTheAccountSession() = runBlocking<Unit> {
        val existing = loggedIn()
        val newDevice = env.component()
        val shower = newDevice.linking(LinkingMode.NEW_DEVICE)
        val showerEffects = record(shower.sideEffects)
        // The QR state can be present before its data is filled in, so the wait also requires
        // non-empty qrData.
        val qr = shower.uiState.await { it is UiState.DisplayQr && it.qrData.isNotEmpty() } as UiState.DisplayQr
        // The code's lifetime must be between 1 and 120 seconds inclusive.
        assertTrue(qr.expiresInSeconds in 1..120)

        val approver = existing.linking(LinkingMode.EXISTING_DEVICE)
        val approverEffects = record(approver.sideEffects)
        approver.onIntent(DeviceLinkingContract.Intent.QrScanned(qr.qrData))
        assertEquals(DeviceLinkingContract.SideEffect.NavigateToOverview, approverEffects.next())
        // The showing device gets NavigateToOverview as well, only from the approval made on the
        // other device.
        assertEquals(DeviceLinkingContract.SideEffect.NavigateToOverview, showerEffects.next())

        // The linked device holds an account-only session with the existing device's account id,
        // and the next line checks that its account component was created for that same account.
        val session = assertIs<UserData.AccountOnly>(newDevice.userDataStore.getUserData())
        assertEquals(existing.userDataStore.getUserData()!!.accountId, session.accountId)
        assertEquals(session.accountId, newDevice.accountComponentManager.getAccountComponent()!!.userData.accountId)
    }

    @Test
    fun malformedOrExpiredCodeIsRefusedAndRetryMakesANewCode() = runBlocking<Unit> {
        val approver = loggedIn().linking(LinkingMode.EXISTING_DEVICE)
        val effects = record(approver.sideEffects)
        // Text that is not a payload fails at once with INVALID_QR.
        approver.onIntent(DeviceLinkingContract.Intent.QrScanned("not a code"))
        assertEquals(DeviceLinkingContract.SideEffect.Error(DeviceLinkingContract.ErrorType.INVALID_QR), effects.next())

        val newDevice = env.component().linking(LinkingMode.NEW_DEVICE)
        val qr = newDevice.uiState.await { it is UiState.DisplayQr && it.qrData.isNotEmpty() } as UiState.DisplayQr
        val payload = Json.decodeFromString(QrLinkingPayload.serializer(), qr.qrData)
        // The decoded payload is kept and only expiresAt is changed, to one millisecond before now
        // on the epoch-millisecond clock, so expiry is the only reason to refuse it.
        val expired = Json.encodeToString(QrLinkingPayload.serializer(), payload.copy(expiresAt = System.currentTimeMillis() - 1))
        approver.onIntent(DeviceLinkingContract.Intent.QrScanned(expired))
        assertEquals(DeviceLinkingContract.SideEffect.Error(DeviceLinkingContract.ErrorType.QR_EXPIRED), effects.next())
        // After the expired code the approver is back in Scanning, ready for another scan.
        assertEquals(UiState.Scanning, approver.uiState.value)

        newDevice.onIntent(DeviceLinkingContract.Intent.RetryQr)
        // RetryQr must produce a payload that differs from the first one, not show the old one
        // again.
        newDevice.uiState.await { it is UiState.DisplayQr && it.qrData.isNotEmpty() && it.qrData != qr.qrData }
    }

    @Test
    fun approvalSignedByAnotherKeyIsRefused() = runBlocking<Unit> {
        val newDevice = env.component()
        val shower = newDevice.linking(LinkingMode.NEW_DEVICE)
        val effects = record(shower.sideEffects)
        val qr = shower.uiState.await { it is UiState.DisplayQr && it.qrData.isNotEmpty() } as UiState.DisplayQr
        // The link id is read from the payload so the repository below can act on the same link as
        // the view model.
        val linkId = Json.decodeFromString(QrLinkingPayload.serializer(), qr.qrData).linkId

        // A logged-in device claims the link, then relays a payload with a signature it did not make.
        val approver = loggedIn()
        // The repository is built directly instead of through a view model, so the approval
        // payload can be assembled by hand.
        val repository = com.dalvifen.core.data.linking.DeviceLinkingRepositoryImpl(approver.apiClient, approver.userDataStore, approver.deviceIdentity)
        repository.claim(linkId)
        val keys = com.dalvifen.core.crypto.keys.DeviceKeyGenerator().generate()
        val other = com.dalvifen.core.crypto.keys.DeviceKeyGenerator().generate()
        // "{}" is sealed with the X25519 public key from the QR payload, so the new device is able
        // to open it.
        val sealed = com.dalvifen.core.crypto.encryption.ProfileEncryptor().encrypt(
            com.dalvifen.core.crypto.keys.decodePublicKey("X25519", Json.decodeFromString(QrLinkingPayload.serializer(), qr.qrData).encryptionPublicKey),
            "{}".encodeToByteArray(),
        )
        // The message is signed with the other pair's private key, while the public key sent with
        // it below comes from the first pair.
        val signature = com.dalvifen.core.crypto.signing.MessageSigner().sign(other.signing.private, sealed)
        val encoder = java.util.Base64.getEncoder()
        repository.approve(linkId, encoder.encodeToString(sealed), encoder.encodeToString(signature), keys.signingPublicKey)

        assertEquals(DeviceLinkingContract.SideEffect.Error(DeviceLinkingContract.ErrorType.LINK_FAILED), effects.next())
        // After the refusal the new device stores no session at all.
        assertEquals(null, newDevice.userDataStore.getUserData())
    }
}
