/*
 * Packs three boolean progress flags into the view model's OverviewOperationState.
 */
package com.dalvifen.feature.overview.overview

/**
 * Being private, it can be called only from within this file.
 */
private fun OverviewViewModel.toOperationState(
    refreshing: Boolean,
    avatarUploading: Boolean,
    startingKyc: Boolean,
): OverviewViewModel.OverviewOperationState =
    OverviewViewModel.OverviewOperationState(
        isRefreshing = refreshing,
        isAvatarUploading = avatarUploading,
        isStartingKycVerification = startingKyc,
    )
