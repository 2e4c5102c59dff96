/*
 * Starts KYC verification for the selected profile inside a coroutine. The profile id and a
 * selection version are captured before launch, and the version is checked again after each IO
 * call, so work for a selection that has since changed is dropped without a side effect. A flag in
 * the shared interaction state stops a second start while one is running. Success emits a launch
 * request, and errors emit a failure side effect.
 */
package com.dalvifen.feature.overview.appdatarequest

import co.touchlab.kermit.Logger

import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.kyc.model.KycStartVerificationResult
import com.dalvifen.core.domain.kyc.model.KycVerificationStatus
import com.dalvifen.core.domain.kyc.repository.KycRepository
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiError
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.SideEffect
import com.dalvifen.feature.overview.kyc.toPlatformLaunchRequest
import com.dalvifen.feature.overview.kyc.toUiError

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class AppDataRequestKycStartHandler(
    private val selectedProfileId: () -> Uuid,
    private val selectionVersion: () -> Long,
    private val profileRepository: ProfileRepository,
    private val kycRepository: KycRepository,
    private val dispatchers: DispatcherProvider,
    private val userInteractionState: MutableStateFlow<UserInteractionState>,
    private val emitSideEffect: suspend (SideEffect) -> Unit,
    private val logger: Logger,
) {
    fun start(scope: CoroutineScope) {
        // Both values are read synchronously, before the coroutine runs, so the request is bound
        // to the selection at the moment start is called.
        val requestProfileId = selectedProfileId()
        val requestSelectionVersion = selectionVersion()

        scope.launch {
            // A selection change before the coroutine begins ends it early, and the flag is never
            // set.
            if (requestSelectionVersion != selectionVersion()) return@launch
            // A start already in progress makes this call do nothing.
            if (userInteractionState.value.isStartingKycVerification) return@launch
            userInteractionState.update { state ->
                state.copy(isStartingKycVerification = true)
            }

            try {
                val profile = withContext(dispatchers.io) {
                    profileRepository.getProfileById(requestProfileId)
                }
                if (requestSelectionVersion != selectionVersion()) return@launch

                if (profile == null) {
                    logger.e { "Profile not found for KYC start: $requestProfileId" }
                    emitSideEffect(SideEffect.KycVerificationFailed(KycVerificationUiError.UNKNOWN))
                    return@launch
                }

                // Only an UNVERIFIED profile starts verification. Any other status ends quietly,
                // and the finally block still clears the flag.
                if (profile.kycStatus != KycVerificationStatus.UNVERIFIED) return@launch

                val result = withContext(dispatchers.io) {
                    kycRepository.startVerification(requestProfileId)
                }
                // For example, if version 3 was captured and the selection is now 4, a successful
                // result is discarded and nothing is launched.
                if (requestSelectionVersion != selectionVersion()) return@launch

                when (result) {
                    is KycStartVerificationResult.Success -> {
                        emitSideEffect(
                            SideEffect.LaunchKycVerification(
                                request = result.launch.toPlatformLaunchRequest(requestProfileId),
                            ),
                        )
                    }

                    is KycStartVerificationResult.Error -> {
                        logger.e { "Failed to start KYC for profile=$requestProfileId, error=$result" }
                        emitSideEffect(
                            SideEffect.KycVerificationFailed(result.toUiError()),
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends normally rather than being
                // reported as a KYC failure.
                throw e
            } catch (e: Exception) {
                // Errors are reported only while the same selection is active.
                if (requestSelectionVersion == selectionVersion()) {
                    logger.e(e) {
                        "Failed to start KYC for profile=${selectedProfileId()}"
                    }
                    emitSideEffect(SideEffect.KycVerificationFailed(KycVerificationUiError.UNKNOWN))
                }
            } finally {
                // After a selection change, the flag is not reset here and stays as it was.
                if (requestSelectionVersion == selectionVersion()) {
                    userInteractionState.update { state ->
                        state.copy(isStartingKycVerification = false)
                    }
                }
            }
        }
    }
}
