/*
 * Immutable snapshot of what the desktop sidebar shows: profile info, an avatar upload flag, the
 * menu entries and the selected entry's id.
 */
package com.dalvifen.feature.overview.overview.ui

import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem

import kotlinx.collections.immutable.ImmutableList

internal data class DesktopSidebarState(
    val profileInfo: OverviewContract.ProfileInfo,
    val isAvatarUploading: Boolean,
    val menuItems: ImmutableList<OverviewMenuItem>,
    val selectedMenuItemId: String,
)
