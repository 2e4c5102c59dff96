package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.ui.composables.ErrorDialog
import com.dalvifen.feature.overview.overview.ui.composables.ImagePickerOptionsBottomSheet
import com.dalvifen.feature.overview.overview.ui.composables.PermissionRationaleDialog
import com.dalvifen.feature.overview.overview.ui.model.OverviewContentConfig
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem
import com.dalvifen.feature.overview.overview.ui.qrscanning.QrScannerBottomSheet
import kotlinx.collections.immutable.ImmutableList

// Lays out the scaffold and shows the image picker, error dialog and QR scanner when needed.
@Composable
private fun OverviewContent(
    uiState: OverviewContract.UiState,
    menuItems: ImmutableList<OverviewMenuItem>,
    params: OverviewContentConfig,
    actions: OverviewContentActions,
    onErrorDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only status-bar insets reach the content lambda through paddingValues, so navigation-bar
    // space is not padded here.
    Scaffold(
        modifier = modifier,
        topBar = { overviewContentLambda0(uiState = uiState, actions = actions) },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets.statusBars,
        content = {
                paddingValues ->
            overviewContentLambda1(uiState = uiState, actions = actions, menuItems = menuItems, paddingValues = paddingValues)
        },
    )

    // Modals
    if (params.imagePicker.isPermissionRationaleVisible) {
        // Dismissal goes to the picker state itself, not to actions. The modal checks are
        // independent, so more than one can show at once.
        PermissionRationaleDialog(
            imagePickerState = params.imagePicker,
            onDismiss = params.imagePicker.dismissRationale,
        )
    }

    if (params.showImagePickerOptions) {
        // Camera and gallery launches go through the picker state, while closing the sheet is
        // reported to actions.
        ImagePickerOptionsBottomSheet(
            imagePickerState = params.imagePicker,
            onDismiss = actions::onDismissImagePicker,
            onCameraClick = { params.imagePicker.launchCamera() },
            onGalleryClick = { params.imagePicker.launchGallery() },
        )
    }

    // Needs the flag plus both title and message; if either text is null, no dialog shows even
    // when the flag is set.
    if (params.showErrorDialog && params.errorMessage != null && params.errorTitle != null) {
        ErrorDialog(
            title = params.errorTitle,
            message = params.errorMessage,
            onDismiss = onErrorDismiss,
        )
    }

    (uiState as? OverviewContract.UiState.Content)?.qrScannerState?.takeIf { it.isVisible }?.let {
        // Only the Content state carries scanner state, so in any other state, or while not
        // visible, the scanner sheet is left out.
        QrScannerBottomSheet(
            onQrScan = actions::onQrScan,
            onQrScanError = actions::onQrScanError,
            onQrScanCancel = actions::onQrScanCancel,
        )
    }
}
