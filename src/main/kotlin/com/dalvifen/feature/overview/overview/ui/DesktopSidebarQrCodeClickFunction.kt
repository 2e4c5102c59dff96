/*
 * Forwards each no-argument invocation to DesktopSidebarActions.onQrCodeClick, so the receiver
 * acts as a lambda.
 */
package com.dalvifen.feature.overview.overview.ui

private class DesktopSidebarQrCodeClickFunction(
    private val receiver: DesktopSidebarActions,
) : Function0<Unit> {
    override fun invoke() = receiver.onQrCodeClick()
}
