/*
 * Turns three input flows and a self-timed per-second countdown into one screen state, and gives
 * the same mapping synchronously for a one-off read. Both paths compute remaining seconds from the
 * injected clock and the expiry instant, so they agree. A fixed order of checks in build picks the
 * state, and only the content state carries the field list from the injected mapper.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.SecurityCodeState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

private const val MILLIS_PER_SECOND = 1000L

/**
 * Tells whether the security code is still fresh at [nowMillis].
 *
 * A code is fresh when its window has not yet elapsed. `Loading`, `Unavailable` and `null`
 * carry no window and are treated as fresh.
 */
internal fun SecurityCodeState?.isFreshAt(nowMillis: Long): Boolean = when (this) {
    is SecurityCodeState.Windowed ->
        nowMillis < windowStartMillis + periodSeconds * MILLIS_PER_SECOND
    SecurityCodeState.Loading, SecurityCodeState.Unavailable, null -> true
}

/**
 * Builds the screen's state from the loaded request, the user's edits and the security code, and
 * counts down to [expires].
 */
internal class AppDataRequestUiStateAssembler(
    private val expires: Long,
    private val fieldMapper: (LoadedAppData, UserInteractionState) -> ImmutableList<AppDataRequestContract.RequestedField>,
    private val currentTimeMillis: () -> Long,
) {
    /**
     * Clamps the remaining milliseconds at zero, then rounds up to whole seconds. So 1500 ms left
     * reads as 2, and any time at or past expiry reads as 0.
     */
    private fun remainingSeconds(): Long = ((expires - currentTimeMillis()).coerceAtLeast(0) + MILLIS_PER_SECOND - 1) / MILLIS_PER_SECOND

    /** The remaining seconds, once a second, ending at zero. */
    private fun observeRemainingSeconds(): Flow<Long> = flow {
        while (true) {
            val remaining = remainingSeconds()
            emit(remaining)
            // Ending the flow at zero leaves zero as the countdown's last value inside combine.
            if (remaining == 0L) break
            // Waits until the rounded value next drops. With 1500 ms left, 1500 mod 1000 is 500,
            // so it waits 500 ms and then reads 1. An exact multiple waits a full second.
            // Rereading the clock each pass keeps delays from adding up drift.
            delay(MILLIS_PER_SECOND - (expires - currentTimeMillis()).mod(MILLIS_PER_SECOND))
        }
    }

    /**
     * Emits false at most once, then true when the countdown reaches zero.
     */
    fun observeExpired(): Flow<Boolean> = observeRemainingSeconds().map { it == 0L }.distinctUntilChanged()

    /**
     * combine emits nothing until every input has produced a value; the countdown supplies its
     * first one at once.
     */
    fun assemble(
        loadedAppData: Flow<LoadedAppData?>,
        userInteractionState: Flow<UserInteractionState>,
        securityCodeState: Flow<SecurityCodeState?>,
    ): Flow<AppDataRequestContract.UiState> =
        combine(loadedAppData, userInteractionState, securityCodeState, observeRemainingSeconds()) { loaded, interaction, code, remaining ->
            build(loaded, interaction, code, remaining)
        }

    /** The state from the latest values, without waiting on the flows. */
    fun snapshot(
        loadedAppData: LoadedAppData?,
        userInteractionState: UserInteractionState,
        securityCodeState: SecurityCodeState?,
    ): AppDataRequestContract.UiState = build(loadedAppData, userInteractionState, securityCodeState, remainingSeconds())

    private fun build(
        loaded: LoadedAppData?,
        interaction: UserInteractionState,
        securityCode: SecurityCodeState?,
        remainingSeconds: Long,
    ): AppDataRequestContract.UiState = when {
        // The checks run in order, so success outranks a denial, a denial outranks expiry, and
        // expiry outranks missing data.
        interaction.showSuccess -> AppDataRequestContract.UiState.Success(interaction.successAppName)
        interaction.requestState == RequestState.Denied -> AppDataRequestContract.UiState.Denied
        // The countdown reaching zero does not end the screen while an approval is running. An
        // explicit Expired request state always does.
        interaction.requestState == RequestState.Expired || (remainingSeconds == 0L && !interaction.isApproving) ->
            AppDataRequestContract.UiState.Expired
        // Null loaded data with no final outcome becomes the error state.
        loaded == null -> AppDataRequestContract.UiState.Error
        else -> AppDataRequestContract.UiState.Content(
            appName = loaded.appName,
            appIconUrl = loaded.appIconUrl,
            multiFactorEnabled = loaded.multiFactorEnabled,
            securityCode = securityCode,
            requestedFields = fieldMapper(loaded, interaction),
            remainingTimeSeconds = remainingSeconds,
            isApproving = interaction.isApproving,
            isStartingKycVerification = interaction.isStartingKycVerification,
            uploadingImageFieldIds = interaction.uploadingImageFieldIds,
            missingRequiredFieldIds = interaction.missingRequiredFieldIds,
            requiredFieldValidationAttempt = interaction.requiredFieldValidationAttempt,
            availableEmails = loaded.availableEmails,
            availablePhones = loaded.availablePhones,
            availableProfiles = loaded.availableProfiles,
            selectedProfileId = loaded.selectedProfileId,
            errorDialog = interaction.errorDialog,
        )
    }
}
