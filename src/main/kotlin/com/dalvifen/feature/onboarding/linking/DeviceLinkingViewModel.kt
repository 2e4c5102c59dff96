/*
 * Runs both sides of linking a new device to an existing account. On the new device, showQr
 * generates keys, opens a link and shows a QR payload of the public keys, link id and expiry. It
 * then polls the link status every second until approval, and receive verifies and decrypts the
 * approved session and stores the keys and the account. On the existing device, approve parses a
 * scanned payload, claims the link, encrypts the session to the new device's key, signs it and
 * uploads it. Both paths share linkJob, and succeed and fail turn each outcome into a state plus a
 * side effect.
 */
package com.dalvifen.feature.onboarding.linking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.AppScope
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.crypto.keys.DeviceKeys
import com.dalvifen.core.crypto.keys.decodePublicKey
import com.dalvifen.core.domain.linking.DeviceLinkingRepository
import com.dalvifen.core.domain.linking.LinkRefusedException
import com.dalvifen.core.domain.linking.LinkStatus
import com.dalvifen.core.domain.linking.LinkedSession
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.core.domain.user.data.UserDataStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import me.tatarka.inject.annotations.Assisted
import me.tatarka.inject.annotations.Inject
import java.io.IOException
import java.util.Base64

/**
 * NEW_DEVICE shows a QR code of its fresh keys and receives the account from the device that
 * approves it; EXISTING_DEVICE reads that QR code and sends this account's session, encrypted to
 * the new device's key and signed with this device's key.
 */
@Inject
@ContributesViewModel(scope = AppScope::class)
class DeviceLinkingViewModel internal constructor(
    @Assisted private val args: Arguments,
    private val crypto: DeviceLinkingCryptoServices,
    private val linkingRepository: DeviceLinkingRepository,
    private val userDataStore: UserDataStore,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    data class Arguments(val mode: DeviceLinkingContract.LinkingMode)

    private val logger = Logger.withTag("DeviceLinkingViewModel")

    /**
     * NEW_DEVICE starts at Processing because init immediately begins creating a link;
     * EXISTING_DEVICE waits for a scan.
     */
    private val _uiState = MutableStateFlow<DeviceLinkingContract.UiState>(
        if (args.mode == DeviceLinkingContract.LinkingMode.NEW_DEVICE) {
            DeviceLinkingContract.UiState.Processing
        } else {
            DeviceLinkingContract.UiState.Scanning
        },
    )
    val uiState: StateFlow<DeviceLinkingContract.UiState> = _uiState.asStateFlow()

    /**
     * No buffer: emit suspends until current collectors take the event, and an event emitted with
     * no collector is dropped.
     */
    private val _sideEffects = MutableSharedFlow<DeviceLinkingContract.SideEffect>()
    val sideEffects: SharedFlow<DeviceLinkingContract.SideEffect> = _sideEffects.asSharedFlow()

    /**
     * The coroutine of the current showQr or approve run; showQr and SwitchToScan cancel it before
     * replacing the state.
     */
    private var linkJob: Job? = null

    init {
        if (args.mode == DeviceLinkingContract.LinkingMode.NEW_DEVICE) showQr()
    }

    fun onIntent(intent: DeviceLinkingContract.Intent) {
        when (intent) {
            is DeviceLinkingContract.Intent.QrScanned -> approve(intent.data)
            // Retry and switching back both restart showQr, which cancels any running work and
            // opens a fresh link with new keys.
            DeviceLinkingContract.Intent.RetryQr, DeviceLinkingContract.Intent.SwitchToQr -> showQr()
            DeviceLinkingContract.Intent.SwitchToScan -> {
                // Cancelling stops the polling loop so a later status cannot overwrite Scanning.
                linkJob?.cancel()
                _uiState.value = DeviceLinkingContract.UiState.Scanning
            }
        }
    }

    /** Opens a link, shows its QR code with the seconds left and waits for the approval. */
    private fun showQr() {
        linkJob?.cancel()
        linkJob = viewModelScope.launch {
            _uiState.value = DeviceLinkingContract.UiState.Processing
            // This stays empty until the payload is encoded, so a failure before that shows a QR
            // screen with no code.
            var qrData = ""
            try {
                val keys = crypto.deviceKeyGenerator.generate()
                val ticket = withContext(dispatchers.io) {
                    linkingRepository.createLink(keys.signingPublicKey, keys.encryptionPublicKey)
                }
                qrData = Json.encodeToString(
                    QrLinkingPayload.serializer(),
                    QrLinkingPayload(keys.signingPublicKey, keys.encryptionPublicKey, ticket.linkId, ticket.expiresAt),
                )
                while (true) {
                    // Whole seconds left, rounded down: 90,500 ms before expiry gives 90, and 999
                    // ms gives 0, which is treated as expired without asking the server.
                    val secondsLeft = ((ticket.expiresAt - System.currentTimeMillis()) / 1000).toInt()
                    if (secondsLeft <= 0) throw LinkRefusedException(expired = true, "QR code expired")
                    // Each status request runs on the IO dispatcher. Pending refreshes the QR and
                    // countdown, Scanned switches to a waiting screen, and Expired ends the run as
                    // an expired link.
                    when (val status = withContext(dispatchers.io) { linkingRepository.getStatus(ticket.linkId) }) {
                        LinkStatus.Pending -> _uiState.value = DeviceLinkingContract.UiState.DisplayQr(qrData, secondsLeft)
                        LinkStatus.Scanned -> _uiState.value = DeviceLinkingContract.UiState.WaitingForApproval
                        LinkStatus.Expired -> throw LinkRefusedException(expired = true, "QR code expired")
                        is LinkStatus.Approved -> {
                            _uiState.value = DeviceLinkingContract.UiState.Processing
                            // receive runs inside this coroutine, so its exceptions reach the
                            // catch below, and cancelling linkJob also stops it.
                            receive(keys, status)
                            return@launch
                        }
                    }
                    delay(POLL_INTERVAL_MS)
                }
            } catch (e: CancellationException) {
                // Cancellation from a retry or a switch is rethrown so it neither replaces the
                // state nor emits an error.
                throw e
            } catch (e: Exception) {
                // The QR screen stays, at zero seconds, so the user can ask for a new code.
                _uiState.value = DeviceLinkingContract.UiState.DisplayQr(qrData, 0)
                fail(e)
            }
        }
    }

    private suspend fun receive(keys: DeviceKeys, approval: LinkStatus.Approved) {
        // The signature covers the encrypted bytes, so it is checked before anything is decrypted
        // or parsed.
        val sealed = Base64.getDecoder().decode(approval.payload)
        val signer = decodePublicKey("Ed25519", approval.signerPublicKey)
        if (!crypto.messageSigner.verify(signer, sealed, Base64.getDecoder().decode(approval.signature))) {
            // A mismatch is not an expiry, so fail reports it as LINK_FAILED.
            throw LinkRefusedException(expired = false, "The approval's signature does not match")
        }
        val session = Json.decodeFromString(
            LinkedSession.serializer(),
            crypto.profileEncryptor.decrypt(keys.encryption.private, sealed).decodeToString(),
        )
        // The new keys are saved only after the session has been decrypted and parsed, and the
        // user data is written last.
        withContext(dispatchers.io) {
            crypto.deviceKeyStorage.save(keys)
            crypto.deviceKeyStrengthStore.save(KEY_STRENGTH)
            userDataStore.set(
                UserData.AccountOnly(Uuid.parse(session.accountId), session.accessToken, session.refreshToken, isNewAccount = false),
            )
        }
        succeed()
    }

    /** Reads the new device's QR text and sends it this account's session. */
    private fun approve(qrText: String) {
        // Scans are ignored unless the state is Scanning, so a scan during Processing or after
        // Success starts nothing.
        if (_uiState.value != DeviceLinkingContract.UiState.Scanning) return
        linkJob = viewModelScope.launch {
            val payload = try {
                // Decoding the encryption key here makes a payload with an unusable key count as
                // an invalid QR code, before anything is claimed.
                Json.decodeFromString(QrLinkingPayload.serializer(), qrText.trim())
                    .also { decodePublicKey("X25519", it.encryptionPublicKey) }
            } catch (e: Exception) {
                logger.e(e) { "Not a linking QR code" }
                _sideEffects.emit(DeviceLinkingContract.SideEffect.Error(DeviceLinkingContract.ErrorType.INVALID_QR))
                return@launch
            }
            // Expiry is checked against this device's clock before claiming, so an outdated code
            // costs no network request.
            if (payload.expiresAt <= System.currentTimeMillis()) {
                _sideEffects.emit(DeviceLinkingContract.SideEffect.Error(DeviceLinkingContract.ErrorType.QR_EXPIRED))
                return@launch
            }
            _uiState.value = DeviceLinkingContract.UiState.Processing
            try {
                withContext(dispatchers.io) {
                    val session = linkingRepository.claim(payload.linkId)
                    // The existing device reuses its stored keys, and generates and saves a pair
                    // only when none is stored.
                    val ownKeys = crypto.deviceKeyStorage.load()
                        ?: crypto.deviceKeyGenerator.generate().also { crypto.deviceKeyStorage.save(it) }
                    val sealed = crypto.profileEncryptor.encrypt(
                        decodePublicKey("X25519", payload.encryptionPublicKey),
                        Json.encodeToString(LinkedSession.serializer(), session).encodeToByteArray(),
                    )
                    // The signature is over the ciphertext the new device receives, which is what
                    // receive verifies using the signer key sent with it.
                    val signature = crypto.messageSigner.sign(ownKeys.signing.private, sealed)
                    val encoder = Base64.getEncoder()
                    linkingRepository.approve(payload.linkId, encoder.encodeToString(sealed), encoder.encodeToString(signature), ownKeys.signingPublicKey)
                }
                succeed()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure the scanner returns so the user can scan again.
                _uiState.value = DeviceLinkingContract.UiState.Scanning
                fail(e)
            }
        }
    }

    private suspend fun succeed() {
        _uiState.value = DeviceLinkingContract.UiState.Success
        _sideEffects.emit(DeviceLinkingContract.SideEffect.NavigateToOverview)
    }

    private suspend fun fail(e: Exception) {
        logger.e(e) { "Device linking failed" }
        // Maps a failure to what the user sees: an IOException becomes NETWORK, a refused link
        // becomes QR_EXPIRED or LINK_FAILED depending on its expired flag, and anything unlisted
        // becomes UNKNOWN.
        val type = when (e) {
            is LinkRefusedException -> if (e.expired) DeviceLinkingContract.ErrorType.QR_EXPIRED else DeviceLinkingContract.ErrorType.LINK_FAILED
            is IOException -> DeviceLinkingContract.ErrorType.NETWORK
            is SerializationException, is java.security.GeneralSecurityException -> DeviceLinkingContract.ErrorType.LINK_FAILED
            else -> DeviceLinkingContract.ErrorType.UNKNOWN
        }
        _sideEffects.emit(DeviceLinkingContract.SideEffect.Error(type))
    }

    private companion object {
        const val POLL_INTERVAL_MS = 1000L
        const val KEY_STRENGTH = "SOFTWARE"
    }
}
