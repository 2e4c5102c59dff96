/*
 * Adapts OverviewContentActions.onRefresh to a no-argument function, forwarding every invocation
 * to it.
 */
package com.dalvifen.feature.overview.overview.ui

private class OverviewContentRefreshFunction(
    private val receiver: OverviewContentActions,
) : Function0<Unit> {
    override fun invoke() = receiver.onRefresh()
}
