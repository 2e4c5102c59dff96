/*
 * Reports the camera as unavailable whenever camera setup is requested and draws only an empty box
 * with the caller's modifier. onQrScan and onPreviewReadyChange are never called, and the flash
 * and close arguments are not used.
 */
package com.dalvifen.feature.overview.overview.ui.qrscanning

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.dalvifen.feature.overview.overview.OverviewContract

/**
 * Stand-in for the phone's camera scanner: the desktop has no camera, so it reports the camera as
 * unavailable and its preview never becomes ready. The desktop reads QR codes from image files.
 */
@Composable
fun PlatformQrCodeScannerScreen(
    onQrScan: (String) -> Unit,
    onScanError: (OverviewContract.QrScannerRuntimeIssue) -> Unit,
    onCloseButtonClicked: () -> Unit,
    isFlashOn: Boolean,
    modifier: Modifier = Modifier,
    onPreviewReadyChange: (Boolean) -> Unit,
    shouldInitializeCamera: Boolean,
) {
    // Keyed on the flag, so each change from false to true reports again. A false value reports
    // nothing.
    LaunchedEffect(shouldInitializeCamera) {
        if (shouldInitializeCamera) onScanError(OverviewContract.QrScannerRuntimeIssue.CameraUnavailable)
    }
    Box(modifier)
}
