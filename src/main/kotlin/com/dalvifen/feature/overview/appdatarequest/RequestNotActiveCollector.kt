package com.dalvifen.feature.overview.appdatarequest

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps the upstream interaction state into a request-not-active flag.
 */
internal class RequestNotActiveCollector(
  private val downstream: FlowCollector<Boolean>,
) : FlowCollector<UserInteractionState> {
  override suspend fun emit(value: UserInteractionState) {
    // Every state other than RequestState.Active maps to true, so only Active yields false.
    downstream.emit(value.requestState != RequestState.Active)
  }
}
