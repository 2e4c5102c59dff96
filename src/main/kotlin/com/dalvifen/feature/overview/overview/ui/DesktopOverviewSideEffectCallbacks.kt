package com.dalvifen.feature.overview.overview.ui

import org.jetbrains.compose.resources.StringResource

/**
 * Dialog callbacks forwarded into the overview side-effect consumer.
 *
 * - [onShowError]: Shows an error dialog with the given string resources.
 * - [onRequestCameraPermission]: Requests camera permission.
 * - [onShowCameraPermissionDialog]: Shows the camera permission dialog.
 * - [onShowQrScanner]: Opens the QR code scanner.
 */
internal data class DesktopOverviewSideEffectCallbacks(
    val onShowError: (StringResource, StringResource) -> Unit,
    val onRequestCameraPermission: () -> Unit,
    val onShowCameraPermissionDialog: () -> Unit,
    val onShowQrScanner: () -> Unit,
)
