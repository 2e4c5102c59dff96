/*
 * Drives a screen where the user reviews an app's data request for one of their profiles, edits
 * the requested fields and approves it. The chosen profile id feeds the app request and the live
 * profile, which are combined with the account's profiles into loaded data; the app request and
 * live profile, together with expiry and MFA, also yield a security code state; the assembler
 * merges these with user interaction into uiState. Intents either change userInteractionState or
 * the chosen profile id, or hand off to helper handlers. Those handlers share that state, the
 * side-effect stream and a selection counter. latestLoadedAppData and latestSecurityCodeState
 * mirror the pipelines so that synchronous decisions can read them.
 */
package com.dalvifen.feature.overview.appdatarequest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.deeplink.KycCompletionStatus
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.common.time.TimeProvider
import com.dalvifen.core.domain.app.repository.AppsRepository
import com.dalvifen.core.domain.app.usecase.GetPrePopulatedFieldValueUseCase
import com.dalvifen.core.domain.kyc.repository.KycRepository
import com.dalvifen.core.domain.mfa.model.ProvisionMfaResult
import com.dalvifen.core.domain.mfa.repository.MfaRepository
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.AppDataRequestIntent
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.FieldTypeUiModel
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.SideEffect
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.UiState
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.UiState.Content
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.WhileSubscribed
import me.tatarka.inject.annotations.Assisted
import me.tatarka.inject.annotations.Inject
import kotlin.time.Duration.Companion.seconds

@Inject
@ContributesViewModel
public class AppDataRequestViewModel(
    @Assisted internal val args: Arguments,
    internal val appsRepository: AppsRepository,
    internal val profileRepository: ProfileRepository,
    private val kycRepository: KycRepository,
    private val mfaRepository: MfaRepository,
    private val getPrePopulatedFieldValue: GetPrePopulatedFieldValueUseCase,
    private val dispatchers: DispatcherProvider,
    timeProvider: TimeProvider,
    userData: UserData.AccountWithProfile,
) : ViewModel() {
    private val logger = Logger.withTag("AppDataRequestViewModel")
    /**
     * Both ids are fixed at construction, so profileSnapshot keeps watching the initial profile
     * even after the user switches to another one.
     */
    private val accountId = userData.accountId
    private val initialProfileId = userData.activeProfileId
    /**
     * The same mapper both builds the loaded data and supplies the current requested fields to the
     * assembler.
     */
    private val fieldMapper = AppDataRequestFieldMapper(getPrePopulatedFieldValue)
    /**
     * This is a method reference, so each call reads the clock afresh rather than a value captured
     * at construction.
     */
    private val currentTimeMillis = timeProvider::currentTimeMillis
    private val uiStateAssembler = AppDataRequestUiStateAssembler(
        expires = args.expires,
        fieldMapper = fieldMapper::getCurrentRequestedFields,
        currentTimeMillis = currentTimeMillis,
    )
    internal val securityCodeObserver = AppDataRequestSecurityCodeObserver(
        mfaRepository = mfaRepository,
        logger = logger,
        currentTimeMillis = currentTimeMillis,
    )
    /**
     * It has no replay and no buffer, so an effect emitted while nothing collects is dropped
     * rather than queued.
     */
    private val _sideEffects = MutableSharedFlow<SideEffect>()
    val sideEffects: SharedFlow<SideEffect> = _sideEffects.asSharedFlow()

    /**
     * This holds edits, missing-field flags, the approving flag, uploads in progress and the error
     * dialog, and is shared with the uploader, the KYC start handler and the approval handler.
     */
    private val userInteractionState = MutableStateFlow(UserInteractionState())
    /**
     * This is the requested selection; appRequestInfo, selectedProfile and loadedAppData re-key on
     * every change to it.
     */
    private val selectedProfileId = MutableStateFlow(initialProfileId)

    // Bumped on every profile switch so async handlers can discard results for a stale selection.
    private var selectionVersion = 0L

    /**
     * These mirrors are written in onEach as their pipelines are collected and are null until the
     * first value arrives.
     */
    private val latestLoadedAppData = MutableStateFlow<LoadedAppData?>(null)
    private val latestSecurityCodeState = MutableStateFlow<AppDataRequestContract.SecurityCodeState?>(null)
    /**
     * Only recoverSecurityCode raises this counter, which forces securityCodeState to restart its
     * observer.
     */
    private val securityCodeGeneration = MutableStateFlow(0)
    /**
     * The uploader gets getters rather than values, so it reads the selection and its version at
     * the moment it needs them.
     */
    private val imageFieldUploader = AppDataRequestImageFieldUploader(
        profileRepository = profileRepository,
        dispatchers = dispatchers,
        selectedProfileId = { selectedProfileId.value },
        userInteractionState = userInteractionState,
        emitSideEffect = { _sideEffects.emit(it) },
        logger = logger,
        selectionVersion = { selectionVersion },
    )
    private val kycStartHandler = AppDataRequestKycStartHandler(
        selectedProfileId = { selectedProfileId.value },
        selectionVersion = { selectionVersion },
        profileRepository = profileRepository,
        kycRepository = kycRepository,
        dispatchers = dispatchers,
        userInteractionState = userInteractionState,
        emitSideEffect = { _sideEffects.emit(it) },
        logger = logger,
    )
    private val kycCompletionHandler = AppDataRequestKycCompletionHandler(
        selectedProfileId = { selectedProfileId.value },
        accountId = accountId,
        profileRepository = profileRepository,
        kycRepository = kycRepository,
        dispatchers = dispatchers,
        emitSideEffect = { _sideEffects.emit(it) },
        logger = logger,
        selectionVersion = { selectionVersion },
    )
    /**
     * flatMapLatest cancels the previous profile's observation on each switch.
     */
    private val appRequestInfo = selectedProfileId
        .flatMapLatest { profileId ->
            appsRepository.observeAppRequest(
                appId = args.appId,
                userCode = args.userCode,
                profileId = profileId,
            )
        }
        .catch { throwable ->
            logger.e(throwable) { "Failed to observe app data request for appId=${args.appId}" }
            // After catch the flow completes, so a failure leaves the request null (which makes
            // loadedAppData null) with no further updates.
            emit(null)
        }
    /**
     * Appends the initial profile when the account list lacks it: for example, account [A, B] with
     * current C gives [A, B, C], while a null C or one already listed leaves [A, B].
     */
    private val profileSnapshot = combine(
        profileRepository.observeProfilesByAccount(accountId),
        profileRepository.observeProfile(initialProfileId),
    ) { accountProfiles, currentProfile ->
        currentProfile
            ?.takeIf { it.id !in accountProfiles.map(Profile::id) }
            ?.let { accountProfiles + it }
            ?: accountProfiles
    }
        .catch { throwable ->
            logger.e(throwable) { "Failed to observe profiles for account=$accountId" }
            // An empty list makes every selected profile lookup null.
            emit(emptyList())
        }
    /**
     * Resolves the chosen id against the snapshot; an id not in the list gives null, otherwise
     * that profile is observed directly for live changes.
     */
    private val selectedProfile = combine(
        profileSnapshot,
        selectedProfileId,
    ) { profiles, profileId ->
        profiles.firstOrNull { it.id == profileId }
    }
        .flatMapLatest { selectedProfile ->
            if (selectedProfile == null) {
                flowOf(null)
            } else {
                profileRepository.observeProfile(selectedProfile.id)
            }
        }
        .catch { throwable ->
            logger.e(throwable) { "Failed to observe selected profile" }
            emit(null)
        }
    /**
     * The mapper may resolve a selected profile that differs from the requested id, and
     * selectedProfileId() prefers that resolved value.
     */
    private val loadedAppData = combine(
        appRequestInfo,
        profileSnapshot,
        selectedProfileId,
        selectedProfile,
    ) { appInfo, profiles, requestedSelectedProfileId, selectedProfile ->
        appInfo?.let {
            fieldMapper.toLoadedAppData(
                appInfo = it,
                availableProfiles = profiles.withCurrentProfile(selectedProfile),
                requestedSelectedProfileId = requestedSelectedProfileId,
            )
        }
    }
        .catch { throwable ->
            logger.e(throwable) { "Failed to build app data request UI model for appId=${args.appId}" }
            emit(null)
        }
        .onEach { latestLoadedAppData.value = it }
    /**
     * Expiry is held back while an approval runs: for example, expired with approving true gives
     * false, and the result turns true once approving ends.
     */
    private val requestExpired = combine(
        uiStateAssembler.observeExpired(),
        userInteractionState
            .map { it.isApproving }
            .distinctUntilChanged(),
    ) { isExpired, isApproving ->
        isExpired && !isApproving
    }
        .distinctUntilChanged()
    /**
     * No code is observed when the request has expired, when MFA is not enabled or the request is
     * missing, or when there is no profile.
     */
    private val securityCodeState = combine(
        appRequestInfo,
        selectedProfile,
        requestExpired,
        securityCodeGeneration,
    ) { appInfo, profile, isExpired, generation ->
        // A new generation restarts the observer for the same request, after a re-provisioning.
        SecurityCodeSwitch(
            request = if (isExpired || appInfo?.multiFactorEnabled != true || profile == null) null else SecurityCodeRequest(profile.id, profile.name),
            generation = generation,
        )
    }
        .distinctUntilChanged()
        // Codes come from the secret provisioned last, so the shown profile's is provisioned first.
        .flatMapLatest { switch ->
            switch.request?.let { request ->
                securityCodeObserver.observe(request).onStart { mfaRepository.provisionProfile(request.profileId, request.profileName) }
            } ?: flowOf(null)
        }
        .catch { throwable ->
            logger.e(throwable) { "Failed to observe security code state" }
            // A failure shows Unavailable instead of no code, and the flow completes.
            emit(AppDataRequestContract.SecurityCodeState.Unavailable)
        }
        .onEach { latestSecurityCodeState.value = it }

    /**
     * Upstream work stops 5 seconds after the last subscriber leaves; a zero replay expiration
     * then resets the cached value to Loading right away.
     */
    public val uiState: StateFlow<UiState> = uiStateAssembler.assemble(
        loadedAppData = loadedAppData,
        userInteractionState = userInteractionState,
        securityCodeState = securityCodeState,
    )
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(UI_STATE_STOP_TIMEOUT, 0.seconds),
            initialValue = UiState.Loading,
        )
    /**
     * The approval handler reads state through currentSnapshot and selectedProfileId() at call
     * time and can ask for security code recovery.
     */
    private val approvalHandler = AppDataRequestApprovalHandler(
        AppDataRequestApprovalDependencies(
            args = args,
            appsRepository = appsRepository,
            mfaRepository = mfaRepository,
            profileRepository = profileRepository,
            getPrePopulatedFieldValue = getPrePopulatedFieldValue,
            dispatchers = dispatchers,
            logger = logger,
            recoverSecurityCode = ::recoverSecurityCode,
        ),
        AppDataRequestApprovalState(
            currentUiState = ::currentSnapshot,
            selectedProfileId = { selectedProfileId() },
            userInteractionState = userInteractionState,
            emitSideEffect = { _sideEffects.emit(it) },
        ),
    )

    public fun onIntent(intent: AppDataRequestIntent) {
        when (intent) {
            is AppDataRequestIntent.UpdateFieldValue ->
                handleUpdateFieldValue(intent.fieldId, intent.value)
            is AppDataRequestIntent.SelectProfile ->
                handleSelectProfile(intent.profileId)
            // Field edits and profile selection are handled synchronously; the other intents
            // launch in viewModelScope, and dismissal only clears the dialog.
            AppDataRequestIntent.StartKycVerification ->
                handleStartKycVerification()
            is AppDataRequestIntent.KycVerificationCompleted ->
                handleKycVerificationCompleted(intent.profileId, intent.status)
            is AppDataRequestIntent.Approve ->
                handleApprove()
            is AppDataRequestIntent.Close ->
                handleClose()
            is AppDataRequestIntent.DismissErrorDialog ->
                userInteractionState.update { it.copy(errorDialog = null) }
        }
    }

    private fun handleClose() {
        // A launch is needed because emit is a suspending call.
        viewModelScope.launch { _sideEffects.emit(SideEffect.NavigateBack) }
    }

    /**
     * Builds the state from the mirrors rather than uiState.value, which reads Loading until
     * uiState has been collected and again after collection has stopped.
     */
    internal fun currentSnapshot(): UiState =
        uiStateAssembler.snapshot(
            loadedAppData = latestLoadedAppData.value,
            userInteractionState = userInteractionState.value,
            securityCodeState = latestSecurityCodeState.value,
        )

    private fun currentContent(): Content? = currentSnapshot() as? Content

    private fun handleSelectProfile(profileId: Uuid) {
        // Switching is ignored unless content is shown and the id actually differs.
        val currentState = currentContent() ?: return
        if (selectedProfileId.value == profileId) return

        // The version is bumped first, so that handlers already running see that their captured
        // version is stale and discard their results.
        selectionVersion += 1
        userInteractionState.update {
            // Only custom field values carry over, for example a custom field "nickname" = "x", so
            // the new profile's own values appear in the other fields; the flags, the approval and
            // the uploads are reset.
            it.copy(
                updatedFields = currentState.requestedFields
                    .filter { field -> field.isCustom }
                    .associate { field -> field.id to field.value },
                missingRequiredFieldIds = persistentSetOf(),
                isApproving = false,
                uploadingImageFieldIds = persistentSetOf(),
            )
        }
        // The id is set last, so the flows re-key only after the interaction state has been reset.
        selectedProfileId.value = profileId
    }

    /**
     * This prefers the id the mapper resolved and falls back to the requested id before any data
     * has loaded.
     */
    internal fun selectedProfileId(): Uuid = latestLoadedAppData.value?.selectedProfileId ?: selectedProfileId.value

    private fun handleStartKycVerification() {
        kycStartHandler.start(viewModelScope)
    }

    private fun handleUpdateFieldValue(
        fieldId: String,
        value: String,
    ) {
        val field = latestLoadedAppData.value?.requestedFields?.firstOrNull { it.id == fieldId }
        if (field?.type == FieldTypeUiModel.Image && !value.startsWith("https://", ignoreCase = true)) {
            imageFieldUploader.upload(viewModelScope, fieldId, value)
        } else {
            userInteractionState.update {
                it.copy(
                    updatedFields = it.updatedFields + (fieldId to value),
                    missingRequiredFieldIds = if (value.isBlank()) {
                        it.missingRequiredFieldIds
                    } else {
                        it.missingRequiredFieldIds.remove(fieldId)
                    },
                )
            }
        }
    }

    private fun handleApprove() {
        approvalHandler.handleApprove(viewModelScope)
    }

    internal suspend fun recoverSecurityCode(
        profileId: Uuid,
        profileName: String,
    ) {
        // The old secret is cleared before provisioning again for the same profile.
        mfaRepository.clearSecret()
        val result = mfaRepository.provisionProfile(profileId, profileName)
        if (result is ProvisionMfaResult.Success) {
            // The generation is bumped on success as well as on failure, so the code observer
            // restarts either way.
            securityCodeGeneration.update { it + 1 }
        } else {
            logger.e { "Failed to reprovision MFA after security code mismatch: $result" }
            securityCodeGeneration.update { it + 1 }
        }
    }

    private fun handleKycVerificationCompleted(
        profileId: Uuid,
        callbackStatus: KycCompletionStatus?,
    ) {
        // The version is captured when the intent arrives, so the handler can detect a profile
        // switch that happens while it runs.
        val expectedSelectionVersion = selectionVersion
        viewModelScope.launch {
            kycCompletionHandler.handle(profileId, callbackStatus, expectedSelectionVersion)
        }
    }

    /**
     * appId and userCode select the request to observe, and expires drives the assembler's expiry
     * check.
     */
    public data class Arguments(
        val appId: Uuid,
        val userCode: String,
        val expires: Long,
    )

    private data class SecurityCodeSwitch(
        val request: SecurityCodeRequest?,
        val generation: Int,
    )

    private companion object {
        val UI_STATE_STOP_TIMEOUT = 5.seconds
    }
}
