package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dalvifen.feature.overview.overview.OverviewContract
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.StringResource

/**
 * Writing a MutableState value makes composables that read it recompose.
 */
private fun setShowErrorDialog(showErrorDialogState: MutableState<Boolean>, value: Boolean) {
    showErrorDialogState.value = value
}

private fun getErrorMessage(errorMessageState: MutableState<StringResource?>): StringResource? = errorMessageState.value

private fun setErrorMessage(errorMessageState: MutableState<StringResource?>, value: StringResource?) { errorMessageState.value = value }

private fun getErrorTitle(errorTitleState: MutableState<StringResource?>): StringResource? = errorTitleState.value

private fun setErrorTitle(errorTitleState: MutableState<StringResource?>, value: StringResource?) { errorTitleState.value = value }

private fun getRequestCameraPermission(requestCameraPermission: MutableState<Boolean>): Boolean {
    return requestCameraPermission.value
}

private fun setRequestCameraPermission(requestCameraPermission: MutableState<Boolean>, value: Boolean) {
    requestCameraPermission.value = value
}

private fun getShowCameraPermissionDialog(showCameraPermissionDialog: MutableState<Boolean>): Boolean {
    return showCameraPermissionDialog.value
}

private fun setShowCameraPermissionDialog(showCameraPermissionDialog: MutableState<Boolean>, value: Boolean) {
    showCameraPermissionDialog.value = value
}

/**
 * Shows a centred spinner while Loading and the menu list once content arrives. Each callback is
 * remembered with actions as the key, so the same function reference is passed on every
 * recomposition until actions changes, which lets MenuItemList skip work when nothing else
 * changed.
 */
@Composable
private fun BoxScope.OverviewPullToRefreshContent(
    uiState: OverviewContract.UiState,
    menuItems: ImmutableList<MenuItem>,
    actions: OverviewContentActions,
) {
    // Filling the parent and centring keeps the progress indicator in the middle of the screen.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        when (uiState) {
            OverviewContract.UiState.Loading -> {
                CircularProgressIndicator()
            }

            is OverviewContract.UiState.Content -> {
                // Modifier is left at its default
                MenuItemList(
                    uiState,
                    menuItems,
                    remember(actions) { actions::onSyncClick },
                    remember(actions) { actions::onMenuItemClick },
                    onAppClick = remember(actions) { actions::onAppClick }
                )
            }
        }
    }
}

@Composable
private fun OverviewTopBarContent(
    uiState: OverviewContract.UiState,
    actions: OverviewContentActions,
) {
    // Null whenever the state is not Content, such as during Loading, so the top bar gets no sync
    // status until content exists.
    val syncStatus = (uiState as? OverviewContract.UiState.Content)?.syncStatus
    // The QR callback is remembered with actions as the key so the top bar keeps the same
    // reference between recompositions.
    OverviewTopAppBar(
        syncStatus = syncStatus,
        onQrCodeClick = remember(actions) { actions::onQrCodeClick }
    )
}
