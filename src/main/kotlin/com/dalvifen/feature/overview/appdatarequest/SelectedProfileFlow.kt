package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.domain.profile.model.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Follows the given base profile in the repository, or emits null when there is none.
 */
private suspend fun AppDataRequestViewModel.emitSelectedProfile(
  collector: FlowCollector<Profile?>,
  baseProfile: Profile?,
) {
  val flow =
    if (baseProfile == null) {
      flowOf(null)
    } else {
      profileRepository.observeProfile(baseProfile.id).selectedProfileMap(baseProfile)
    }

  // Suspends until the chosen flow completes; for a missing base profile that happens right after
  // the single null.
  collector.emitAll(flow)
}
