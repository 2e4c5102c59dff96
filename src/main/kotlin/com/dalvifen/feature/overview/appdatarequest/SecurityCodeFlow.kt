package com.dalvifen.feature.overview.appdatarequest

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the latest security-code state for the given request, or null when there is no request.
 */
private suspend fun AppDataRequestViewModel.emitSecurityCodeState(
  collector: FlowCollector<AppDataRequestContract.SecurityCodeState?>,
  request: SecurityCodeRequest?,
) {
  // Without a request this emits exactly one null, so collectors get a value instead of an empty
  // flow.
  val flow = request?.let(securityCodeObserver::observe) ?: flowOf(null)
  collector.emitAll(flow)
}
