/*
 * Builds the overview screen's Content state. It flattens the three flags of an operation state
 * and passes the profile, menu selection, scanner and sync values through unchanged.
 */
package com.dalvifen.feature.overview.overview

import com.dalvifen.core.domain.backup.SyncStatus

/**
 * Private to this file; adding a Content field needs a matching parameter here.
 */
private fun OverviewViewModel.toUiContent(
    profile: OverviewContract.ProfileInfo,
    selectedMenuItemId: String,
    operationState: OverviewViewModel.OverviewOperationState,
    qrScanner: OverviewContract.QrScannerState,
    syncStatus: SyncStatus,
): OverviewContract.UiState.Content =
    OverviewContract.UiState.Content(
        isRefreshing = operationState.isRefreshing,
        isAvatarUploading = operationState.isAvatarUploading,
        isStartingKycVerification = operationState.isStartingKycVerification,
        profileInfo = profile,
        selectedMenuItemId = selectedMenuItemId,
        qrScannerState = qrScanner,
        syncStatus = syncStatus,
    )
