package com.dalvifen.feature.overview.overview.ui

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.deeplink.KycCompletionStatus

/**
 * External binding actions used by the desktop overview screen.
 */
internal data class DesktopOverviewBindingActions(
    val currentProfileId: Uuid?,
    val onKycVerificationCompleted: (Uuid, KycCompletionStatus) -> Unit,
    val onCameraPermissionGranted: () -> Unit,
    val onCameraPermissionDenied: () -> Unit,
    val onMenuItemSelected: (String) -> Unit,
)
