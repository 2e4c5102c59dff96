/*
 * Forwards each no-argument call to OverviewContentActions.onQrCodeClick, so the receiver can act
 * as a lambda.
 */
package com.dalvifen.feature.overview.overview.ui

private class OverviewContentQrCodeClickFunction(
    private val receiver: OverviewContentActions,
) : Function0<Unit> {
    override fun invoke() = receiver.onQrCodeClick()
}
