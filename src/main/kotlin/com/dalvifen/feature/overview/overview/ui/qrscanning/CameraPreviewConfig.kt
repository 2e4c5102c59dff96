/*
 * Bundles the QR camera preview's scan, error and close callbacks with its flags.
 */
package com.dalvifen.feature.overview.overview.ui.qrscanning

import com.dalvifen.feature.overview.overview.OverviewContract

/**
 * The holder owns readiness: isPreviewReady in, onPreviewReadyChange out.
 */
internal data class CameraPreviewConfig(
    val onQrScan: (String) -> Unit,
    val onScanError: (OverviewContract.QrScannerRuntimeIssue) -> Unit,
    val onClose: () -> Unit,
    val isFlashOn: Boolean,
    val isPreviewReady: Boolean,
    val shouldInitializeCamera: Boolean,
    val onPreviewReadyChange: (Boolean) -> Unit,
)
