/*
 * Adapts DesktopSidebarActions to a Uuid-taking function, and each call passes the Uuid unchanged
 * to onAvatarPreviewClick.
 */
package com.dalvifen.feature.overview.overview.ui

import com.dalvifen.core.common.Uuid

private class DesktopSidebarAvatarPreviewClickFunction(
    private val receiver: DesktopSidebarActions,
) : Function1<Uuid, Unit> {
    override fun invoke(profileId: Uuid) = receiver.onAvatarPreviewClick(profileId)
}
