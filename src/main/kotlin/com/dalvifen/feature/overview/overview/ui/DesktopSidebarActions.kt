package com.dalvifen.feature.overview.overview.ui

import com.dalvifen.core.common.Uuid
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem

/**
 * Sidebar-related actions the desktop screen forwards.
 */
internal interface DesktopSidebarActions {
    /** Routes the user to the selected overview section. */
    fun onMenuItemSelect(menuItem: OverviewMenuItem)

    /** Handles a click on the avatar of the current profile. */
    fun onAvatarClick()

    /** Opens a preview of the avatar of the given profile. */
    fun onAvatarPreviewClick(profileId: Uuid)

    /** Handles a click on the QR code entry. */
    fun onQrCodeClick()
}
