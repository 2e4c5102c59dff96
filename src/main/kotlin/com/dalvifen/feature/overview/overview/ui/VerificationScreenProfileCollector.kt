/*
 * Receives KycCompletionEvent values and passes on only those for the profile currently shown,
 * sending each as a KycVerificationCompleted intent to OverviewViewModel. It reads the Compose
 * State on every emit, so the match uses the id held when the event arrives.
 */
package com.dalvifen.feature.overview.overview.ui

import androidx.compose.runtime.State

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.deeplink.KycCompletionEvent
import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.OverviewViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class VerificationScreenProfileCollector(
    private val viewModel: OverviewViewModel,
    private val currentProfileIdState: State<Uuid?>,
) : FlowCollector<KycCompletionEvent> {
    override suspend fun emit(event: KycCompletionEvent) {
        val profileId = event.profileId
        val currentProfileId = currentProfileIdState.value
        // With a null current id every event is dropped. An event for profile A while profile B is
        // shown is also ignored.
        if (currentProfileId != null && profileId == currentProfileId) {
            viewModel.onIntent(
                OverviewContract.Intent.KycVerificationCompleted(
                    profileId = event.profileId,
                    callbackStatus = event.status,
                ),
            )
        }
    }
}
