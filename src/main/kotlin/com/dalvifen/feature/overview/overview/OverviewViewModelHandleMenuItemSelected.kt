/*
 * Maps a selected overview menu item id to the matching navigation side effect.
 */
package com.dalvifen.feature.overview.overview

internal suspend fun OverviewViewModel.handleMenuItemSelected(menuItemId: String) {
    // Ids must match these literal strings exactly. Any other id, including an empty one, falls to
    // the else branch and emits nothing.
    when (menuItemId) {
        "wallet" -> {
            _sideEffects.emit(OverviewContract.SideEffect.NavigationEffect.NavigateToWallet)
        }
        "linked_devices" -> {
            _sideEffects.emit(OverviewContract.SideEffect.NavigationEffect.NavigateToLinkedDevices)
        }
        "active_sessions" -> {
            _sideEffects.emit(OverviewContract.SideEffect.NavigationEffect.NavigateToActiveSessions)
        }
        "personal_data" -> {
            _sideEffects.emit(OverviewContract.SideEffect.NavigationEffect.NavigateToPersonalData)
        }
        "settings" -> {
            _sideEffects.emit(OverviewContract.SideEffect.NavigationEffect.NavigateToSettings)
        }
        else -> Unit
    }
}
