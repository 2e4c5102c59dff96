/*
 * Adapts a no-argument callback to DesktopSidebarActions.onAvatarClick by forwarding each
 * invocation.
 */
package com.dalvifen.feature.overview.overview.ui

private class DesktopSidebarAvatarClickFunction(
    private val receiver: DesktopSidebarActions,
) : Function0<Unit> {
    override fun invoke() = receiver.onAvatarClick()
}
