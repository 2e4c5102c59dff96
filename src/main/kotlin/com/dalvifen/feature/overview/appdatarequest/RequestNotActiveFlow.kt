package com.dalvifen.feature.overview.appdatarequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits whether the request of each upstream interaction state is not active.
 */
private class RequestNotActiveFlow(
  private val upstream: Flow<UserInteractionState>,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Each collect starts a new upstream collection, emitting one Boolean per upstream state, in
    // the same order.
    upstream.collect(RequestNotActiveCollector(collector))
  }
}
