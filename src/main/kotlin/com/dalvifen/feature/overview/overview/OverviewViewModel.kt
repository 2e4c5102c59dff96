/*
 * Holds the state and one-shot effects for a profile overview screen. Five sources (the observed
 * profile, the selected menu item, three in-progress flags, the QR scanner state and the sync
 * status) are combined into one uiState. onIntent routes each user action to a handler that
 * updates those flows or emits on sideEffects. Handlers run in viewModelScope, move repository and
 * parsing work onto the io or default dispatcher, and turn failures into logged error effects
 * instead of thrown exceptions. Avatar uploads and KYC starts are each guarded so that only one
 * runs at a time.
 */
package com.dalvifen.feature.overview.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.deeplink.KycCompletionStatus
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.backup.SyncEngine
import com.dalvifen.core.domain.backup.SyncStatus
import com.dalvifen.core.domain.featureflag.FeatureFlag
import com.dalvifen.core.domain.featureflag.FeatureFlagManager
import com.dalvifen.core.domain.kyc.model.KycStartVerificationResult
import com.dalvifen.core.domain.kyc.model.KycVerificationStatus
import com.dalvifen.core.domain.kyc.repository.KycRepository
import com.dalvifen.core.domain.profile.model.ProfileImageUploadResult
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.domain.qrscanning.QrCodeData
import com.dalvifen.core.domain.qrscanning.QrCodeParseResult
import com.dalvifen.core.domain.qrscanning.QrCodeParser
import com.dalvifen.core.presentation.ui.imagepicker.model.ImagePickerError
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiError
import com.dalvifen.feature.overview.kyc.toPlatformLaunchRequest
import com.dalvifen.feature.overview.kyc.toUiError
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import me.tatarka.inject.annotations.Assisted
import me.tatarka.inject.annotations.Inject

/**
 * Menu id that both menu handlers route separately, behind the feature flag check, instead of
 * selecting it directly.
 */
private const val ID_VERIFICATION = "id_verification"
/**
 * Number of retries before giving up, not the total number of attempts; with 3, the sync status
 * source is collected up to four times.
 */
private const val SYNC_STATUS_MAX_RETRIES = 3L
private val SYNC_STATUS_RETRY_DELAY = 1.seconds

/**
 * Takes its Arguments as an assisted parameter supplied at creation, while the dispatchers,
 * repositories, parser, flag manager and sync engine are injected.
 */
@Inject
@ContributesViewModel
class OverviewViewModel(
    @Assisted private val args: Arguments,
    private val dispatchers: DispatcherProvider,
    internal val qrCodeParser: QrCodeParser,
    internal val profileRepository: ProfileRepository,
    internal val kycRepository: KycRepository,
    private val featureFlagManager: FeatureFlagManager,
    private val syncEngine: SyncEngine,
) : ViewModel() {

    internal val logger = Logger.withTag("OverviewViewModel")

    /**
     * Read once from args, so every repository call and log line in this instance uses the same
     * profile.
     */
    internal val profileId: Uuid = args.profileId

    /**
     * These three flags feed operationState and are each reset in a finally block, so a failed or
     * cancelled operation does not leave the UI stuck in progress.
     */
    private val isRefreshing = MutableStateFlow(false)
    private val isAvatarUploading = MutableStateFlow(false)
    private val isStartingKycVerification = MutableStateFlow(false)
    /**
     * Held for the whole of one avatar upload; handleImagePicked only tries to lock it, so a
     * second pick while an upload runs is dropped, not queued.
     */
    private val avatarUploadMutex = Mutex()

    /**
     * Starting selection, shown until a menu handler replaces it.
     */
    private val selectedMenuItemId = MutableStateFlow("personal_data")

    private val qrScannerState = MutableStateFlow(OverviewContract.QrScannerState())

    /**
     * With no replay and one extra buffer slot, tryEmit drops an effect when that slot is full,
     * while emit suspends until there is room. When nobody is collecting, an effect is not kept
     * for later collectors.
     */
    internal val _sideEffects = MutableSharedFlow<OverviewContract.SideEffect>(extraBufferCapacity = 1)
    val sideEffects: SharedFlow<OverviewContract.SideEffect> = _sideEffects.asSharedFlow()

    /**
     * Folding the three flags into one value keeps the uiState combine at five sources, the
     * largest arity for which kotlinx.coroutines has a typed combine overload.
     */
    internal data class OverviewOperationState(
        val isRefreshing: Boolean,
        val isAvatarUploading: Boolean,
        val isStartingKycVerification: Boolean,
    )

    private val profileFlow: Flow<OverviewContract.ProfileInfo> = profileRepository
        .observeProfile(profileId)
        .map { profileInfo -> profileInfo.toProfileInfo() }
        .catch { throwable ->
            logger.e(throwable) { "Failed to observe profile=$profileId" }
            // tryEmit is used because catch runs outside the handlers' coroutines; if the buffer
            // is full, the error effect is lost.
            _sideEffects.tryEmit(
                OverviewContract.SideEffect.ErrorEffect.GenericError,
            )
            // catch ends the upstream, so after this placeholder the screen gets no further
            // profile updates until the flow is collected again.
            emit(OverviewContract.ProfileInfo())
        }

    private val operationState = combine(
        isRefreshing,
        isAvatarUploading,
        isStartingKycVerification,
        ::OverviewOperationState,
    )

    /**
     * Retries restart collection from the start of observeSyncStatus. For example, with 3 retries
     * and a one-second delay, a source that always fails is collected four times, waits about
     * three seconds in total, then falls through to PENDING.
     */
    private val syncStatusFlow: Flow<SyncStatus> = syncEngine.observeSyncStatus()
        .retryWhen { cause, attempt ->
            // A few retries, each after a pause; a source that keeps failing reaches the catch below.
            if (attempt >= SYNC_STATUS_MAX_RETRIES) return@retryWhen false
            logger.w(cause) { "Sync status observer error, retrying" }
            delay(SYNC_STATUS_RETRY_DELAY)
            true
        }
        .catch { throwable ->
            logger.e(throwable) { "Sync status observer permanently failed" }
            // Reports PENDING so that uiState can still produce Content when sync status is
            // unavailable.
            emit(SyncStatus.PENDING)
        }

    /**
     * combine emits only after all five sources have produced a value, so Loading is shown until
     * then. WhileSubscribed keeps the upstream collected for five seconds after the last
     * subscriber leaves, so a brief gap (for example a configuration change) does not restart the
     * profile and sync observers.
     */
    val uiState: StateFlow<OverviewContract.UiState> = combine(
        profileFlow,
        selectedMenuItemId,
        operationState,
        qrScannerState,
        syncStatusFlow,
    ) { profile, menuItemId, operation, qr, syncStatus ->
        OverviewContract.UiState.Content(
            profileInfo = profile,
            isRefreshing = operation.isRefreshing,
            isAvatarUploading = operation.isAvatarUploading,
            isStartingKycVerification = operation.isStartingKycVerification,
            selectedMenuItemId = menuItemId,
            qrScannerState = qr,
            syncStatus = syncStatus,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = OverviewContract.UiState.Loading,
    )

    /**
     * The when covers every Intent subtype listed, and each branch returns at once; any suspending
     * work happens in coroutines launched by the handlers.
     */
    fun onIntent(intent: OverviewContract.Intent) {
        when (intent) {
            is OverviewContract.Intent.Refresh -> handleRefresh()
            is OverviewContract.Intent.ImagePicked -> handleImagePicked(intent.imagePath)
            is OverviewContract.Intent.ImagePickerFailed -> handleImagePickerFailed(intent.error)
            is OverviewContract.Intent.MenuItemSelected -> onMenuItemSelected(intent.menuItemId)
            is OverviewContract.Intent.DesktopMenuItemSelected -> handleDesktopMenuItemSelected(intent.menuItemId)
            is OverviewContract.Intent.QrCodeClick -> handleQrCodeClick()
            is OverviewContract.Intent.CameraPermissionGranted -> handleCameraPermissionGranted()
            is OverviewContract.Intent.CameraPermissionDenied -> handleCameraPermissionDenied()
            is OverviewContract.Intent.QrScanned -> handleQrScanned(intent.content)
            is OverviewContract.Intent.QrScanFailed -> handleQrScanFailed(intent.issue)
            is OverviewContract.Intent.QrScanCancelled -> handleQrScanCancelled()
            is OverviewContract.Intent.StartKycVerification -> handleStartKycVerification()
            is OverviewContract.Intent.KycVerificationCompleted -> handleKycVerificationCompleted(
                kycProfileId = intent.profileId,
                callbackStatus = intent.callbackStatus,
            )
        }
    }

    /**
     * Refreshes are not deduplicated: each call launches its own sync, and whichever finishes
     * first clears isRefreshing.
     */
    private fun handleRefresh() {
        viewModelScope.launch {
            isRefreshing.value = true
            try {
                syncEngine.startSync()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(e) { "Failed to refresh overview data for profileId=$profileId" }
                _sideEffects.emit(
                    OverviewContract.SideEffect.ErrorEffect.GenericError,
                )
            } finally {
                isRefreshing.value = false
            }
        }
    }

    private fun handleImagePicked(imagePath: String) {
        viewModelScope.launch {
            // tryLock happens before the try block, so a rejected pick never reaches the finally
            // that unlocks.
            if (!avatarUploadMutex.tryLock()) return@launch
            isAvatarUploading.value = true

            // Collects at most one error and emits it in finally, after the uploading flag and the
            // lock are released.
            var errorEffect: OverviewContract.SideEffect? = null
            try {
                val currentProfile = withContext(dispatchers.io) {
                    profileRepository.getProfileById(profileId)
                }
                // A missing profile stops the upload before any image is sent.
                if (currentProfile == null) {
                    errorEffect = OverviewContract.SideEffect.ErrorEffect.GenericError
                    return@launch
                }

                val uploadResult = withContext(dispatchers.io) {
                    uploadAvatar(imagePath)
                }

                when (uploadResult) {
                    is ProfileImageUploadResult.Success -> {
                        val updated = withContext(dispatchers.io) {
                            // A null imageUrl from a successful upload is passed on as an empty
                            // string; a false result from updateAvatar is treated as a save
                            // failure.
                            updateAvatar(currentProfile, imagePath, uploadResult.imageUrl.orEmpty())
                        }
                        if (!updated) {
                            logger.e {
                                "Failed to save avatar path for profileId=$profileId"
                            }
                            errorEffect = OverviewContract.SideEffect.ErrorEffect.GenericError
                        }
                    }

                    is ProfileImageUploadResult.Error -> {
                        errorEffect = OverviewContract.SideEffect.ErrorEffect.GenericError
                    }
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(e) { "Failed to update avatar for profileId=$profileId" }
                errorEffect = OverviewContract.SideEffect.ErrorEffect.GenericError
            } finally {
                isAvatarUploading.value = false
                avatarUploadMutex.unlock()
                // Also reached by the early returns above, so their errors are reported too
                errorEffect?.let { _sideEffects.tryEmit(it) }
            }
        }
    }

    private fun handleImagePickerFailed(error: ImagePickerError) {
        viewModelScope.launch {
            _sideEffects.emit(
                OverviewContract.SideEffect.ErrorEffect.ShowImagePickerError(error),
            )
        }
    }

    private fun onMenuItemSelected(menuItemId: String) {
        // On this path the verification item is reached by navigation, so the selected menu item
        // stays unchanged.
        if (menuItemId == ID_VERIFICATION) {
            navigateToVerificationIfEnabled()
        } else {
            // The selection is updated synchronously before the launched follow-up, so uiState
            // reflects the tap even if handleMenuItemSelected suspends.
            selectMenuItem(menuItemId)
            viewModelScope.launch {
                handleMenuItemSelected(menuItemId)
            }
        }
    }

    private fun handleDesktopMenuItemSelected(menuItemId: String) {
        // The desktop path selects the verification item in place instead of navigating; when the
        // flag is off, the tap does nothing.
        if (menuItemId == ID_VERIFICATION) {
            selectVerificationMenuItemIfEnabled()
        } else {
            selectMenuItem(menuItemId)
        }
    }

    private fun navigateToVerificationIfEnabled() {
        viewModelScope.launch {
            if (isKmpKycEnabled()) {
                _sideEffects.emit(
                    OverviewContract.SideEffect.NavigationEffect.NavigateToVerification,
                )
            }
        }
    }

    private fun selectVerificationMenuItemIfEnabled() {
        viewModelScope.launch {
            if (isKmpKycEnabled()) {
                selectMenuItem(ID_VERIFICATION)
            }
        }
    }

    /**
     * Any error while reading the flag is logged and treated as disabled, so verification then
     * stays unreachable from both menu handlers.
     */
    private suspend fun isKmpKycEnabled(): Boolean =
        try {
            withContext(dispatchers.io) {
                featureFlagManager.getEffectiveValue(FeatureFlag.KmpKycEnabled)
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(e) { "Failed to resolve KMP KYC feature flag" }
            false
        }

    private fun handleQrCodeClick() {
        viewModelScope.launch {
            // Clears any earlier parse error before asking for camera permission, so a new scan
            // attempt starts without the old message.
            qrScannerState.update { it.copy(error = null) }
            _sideEffects.emit(OverviewContract.SideEffect.DialogEffect.RequestCameraPermission)
        }
    }

    private fun selectMenuItem(menuItemId: String) {
        selectedMenuItemId.update { menuItemId }
    }

    private fun handleCameraPermissionGranted() {
        viewModelScope.launch {
            // The scanner is marked visible in state before the ShowQrScanner effect is emitted.
            qrScannerState.update { it.copy(isVisible = true) }
            _sideEffects.emit(OverviewContract.SideEffect.QrEffect.ShowQrScanner)
        }
    }

    private fun handleCameraPermissionDenied() {
        viewModelScope.launch {
            _sideEffects.emit(OverviewContract.SideEffect.DialogEffect.ShowCameraPermissionDialog)
        }
    }

    private fun handleQrScanned(qrContent: String) {
        viewModelScope.launch {
            try {
                // Parsing runs on the default dispatcher because it is CPU work, not I/O.
                val result = withContext(dispatchers.default) {
                    parseQrContent(qrContent)
                }

                when (result) {
                    is QrCodeParseResult.Success -> {
                        // On success, three things happen in order: the state is updated,
                        // QrScanSuccess is emitted with the original URL, and then the navigation
                        // effect is emitted with the parsed appId, userCode and expires.
                        qrScannerState.update {
                            it.copy(
                                scanResult = result.data.originalUrl,
                                isVisible = false,
                                error = null,
                            )
                        }
                        _sideEffects.emit(
                            OverviewContract.SideEffect.QrEffect.QrScanSuccess(
                                deepLink = result.data.originalUrl,
                            ),
                        )
                        navigateToAppDataRequest(result.data)
                    }

                    is QrCodeParseResult.Error -> {
                        // A parse error leaves isVisible as it was.
                        qrScannerState.update {
                            it.copy(
                                scanResult = null,
                                error = result.reason,
                            )
                        }
                        _sideEffects.emit(
                            OverviewContract.SideEffect.QrEffect.QrScanParseError(result.reason),
                        )
                    }
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // Only unexpected exceptions reach here; parse failures come back as
                // QrCodeParseResult.Error and are handled above as a parse error, not a runtime
                // error.
                logger.e(e) { "Failed to process QR scan for profileId=$profileId" }
                _sideEffects.emit(
                    OverviewContract.SideEffect.QrEffect.QrScanRuntimeError(
                        OverviewContract.QrScannerRuntimeIssue.Generic,
                    ),
                )
            }
        }
    }

    private fun handleQrScanFailed(issue: OverviewContract.QrScannerRuntimeIssue) {
        viewModelScope.launch {
            // A runtime failure clears only the scanned URL and leaves isVisible and error
            // as they were.
            qrScannerState.update {
                it.copy(
                    scanResult = null,
                )
            }
            _sideEffects.emit(
                OverviewContract.SideEffect.QrEffect.QrScanRuntimeError(issue),
            )
        }
    }

    private fun handleQrScanCancelled() {
        viewModelScope.launch {
            // Resets every scanner field to the QrScannerState defaults, discarding any earlier
            // scan result and error.
            qrScannerState.update {
                OverviewContract.QrScannerState()
            }
            _sideEffects.emit(
                OverviewContract.SideEffect.QrEffect.QrScanCancelled,
            )
        }
    }

    private fun handleKycVerificationCompleted(
        kycProfileId: Uuid,
        callbackStatus: KycCompletionStatus? = null,
    ) {
        // Delegates to the suspending handleKycVerificationCompleted overload that takes profileId
        // and callbackStatus, passing the id from the intent rather than this instance's
        // profileId.
        viewModelScope.launch {
            handleKycVerificationCompleted(
                profileId = kycProfileId,
                callbackStatus = callbackStatus,
            )
        }
    }

    private suspend fun navigateToAppDataRequest(qrData: QrCodeData) {
        _sideEffects.emit(
            OverviewContract.SideEffect.NavigationEffect.NavigateToAppDataRequest(
                appId = qrData.appId,
                userCode = qrData.userCode,
                expires = qrData.expires,
            ),
        )
    }

    private fun handleStartKycVerification() {
        viewModelScope.launch {
            // A start requested while another is in progress is ignored until the finally below
            // clears the flag.
            if (isStartingKycVerification.value) return@launch
            isStartingKycVerification.update { true }

            try {
                val profile = profileRepository.getProfileById(profileId)
                // Three outcomes are possible. A missing profile gives an UNKNOWN error, an
                // UNVERIFIED profile starts verification, and any other kycStatus ends silently
                // with no effect.
                if (profile == null) {
                    logger.e { "Profile not found for KYC start: $profileId" }
                    _sideEffects.emit(
                        OverviewContract.SideEffect.ErrorEffect.KycVerificationFailed(
                            error = KycVerificationUiError.UNKNOWN,
                        ),
                    )
                } else if (profile.kycStatus == KycVerificationStatus.UNVERIFIED) {
                    when (val result = kycRepository.startVerification(profileId)) {
                        is KycStartVerificationResult.Success -> {
                            // The launch data from the repository is converted into a platform
                            // launch request bound to this profile before it is handed to the UI.
                            _sideEffects.emit(
                                OverviewContract.SideEffect.KycEffect.LaunchKycVerification(
                                    request = result.launch.toPlatformLaunchRequest(profileId),
                                ),
                            )
                        }

                        is KycStartVerificationResult.Error -> {
                            logger.e {
                                "Failed to start KYC for profile=$profileId, error=$result"
                            }
                            _sideEffects.emit(
                                OverviewContract.SideEffect.ErrorEffect.KycVerificationFailed(
                                    error = result.toUiError(),
                                ),
                            )
                        }
                    }
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // Unexpected exceptions map to UNKNOWN, while repository errors above go through
                // toUiError.
                logger.e(e) { "Failed to start KYC for profile=$profileId" }
                _sideEffects.emit(
                    OverviewContract.SideEffect.ErrorEffect.KycVerificationFailed(
                        error = KycVerificationUiError.UNKNOWN,
                    ),
                )
            } finally {
                isStartingKycVerification.update { false }
            }
        }
    }

    /**
     * Supplied through the assisted parameter when the view model is created; profileId is copied
     * out of it once at construction.
     */
    data class Arguments(val profileId: Uuid)
}
