/*
 * Declares the user events the overview content reports: menu and QR taps, avatar and avatar
 * preview taps, image picker dismissal, a QR scan result, error or cancel, and refresh.
 */
package com.dalvifen.feature.overview.overview.ui

import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem

internal interface OverviewContentActions {
    fun onMenuItemClick(item: OverviewMenuItem)
    fun onQrCodeClick()
    fun onAvatarClick()
    fun onAvatarPreviewClick(imageUrl: String, title: String)
    fun onDismissImagePicker()
    fun onQrScan(result: String)
    fun onQrScanError(issue: OverviewContract.QrScannerRuntimeIssue)
    fun onQrScanCancel()
    fun onRefresh()
}
