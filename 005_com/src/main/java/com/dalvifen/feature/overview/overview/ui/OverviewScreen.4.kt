package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.designsystem.components.zeroClickable
import com.dalvifen.core.presentation.ui.imagepicker.model.ImagePickerError
import com.dalvifen.core.presentation.ui.kyc.KycPlatformLaunchError
import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.OverviewViewModel
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.StringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.overview_error_kyc_camera_permission
import dalvifen.feature.overview.generated.resources.overview_error_kyc_network
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unauthorized
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unavailable
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unknown

@Composable
private fun MenuSection(
    menuItems: ImmutableList<OverviewMenuItem>,
    onMenuItemClick: (OverviewMenuItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With tonal elevation 2 and shadow elevation 0, the section is set apart by a colour tint
    // rather than a shadow.
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        tonalElevation = 2.dp,
        shadowElevation = 0.dp,
        modifier = modifier.fillMaxWidth(),
        content = {
            menuSectionContent(menuItems, onMenuItemClick)
        },
    )
}

@Composable
private fun MenuItemRow(
    menuItem: OverviewMenuItem,
    onMenuItemClick: (OverviewMenuItem) -> Unit,
    showDivider: Boolean,
) {
    Column {
        val shape = MaterialTheme.shapes.small
        ListItem(
            headlineContent = {
                menuItemHeadline(menuItem)
            },
            modifier = Modifier
                .fillMaxWidth()
                .zeroClickable(
                    shape = shape,
                    onClick = { onMenuItemClick(menuItem) },
                ),
            leadingContent = {
                menuItemLeading(menuItem)
            },
            trailingContent = {
                menuItemTrailing(menuItem)
            },
            colors = ListItemDefaults.colors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant,
            ),
        )
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 14.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
        }
    }
}


private fun ignoreChange(previous: String, current: String, progress: Long) {
    // Intentionally does nothing.
}

private fun OverviewViewModel.onImagePicked(
    showImagePickerOptions: MutableState<Boolean>,
    bytes: String,
) {
    // The options flag is cleared before the intent is sent, so the picker closes whether or not
    // the pick succeeds.
    showImagePickerOptions.setShowImagePickerOptions(false)
    onIntent(OverviewContract.Intent.ImagePicked(bytes))
}

private fun OverviewViewModel.onImagePickerFailed(
    showImagePickerOptions: MutableState<Boolean>,
    error: ImagePickerError,
) {
    // This is the same reset as on success, so a failed pick does not leave the options open.
    showImagePickerOptions.setShowImagePickerOptions(false)
    onIntent(OverviewContract.Intent.ImagePickerFailed(error))
}

private fun OverviewViewModel.onCameraPermissionGranted(requestCameraPermission: MutableState<Boolean>) {
    // The request flag is reset on both grant and deny, so the request is not left pending
    // whichever answer comes back.
    requestCameraPermission.setRequestCameraPermission(false)
    onIntent(OverviewContract.Intent.CameraPermissionGranted)
}

private fun OverviewViewModel.onCameraPermissionDenied(requestCameraPermission: MutableState<Boolean>) {
    requestCameraPermission.setRequestCameraPermission(false)
    onIntent(OverviewContract.Intent.CameraPermissionDenied)
}

private fun openAppSettings(
    openAppSettings: () -> Unit,
    showCameraPermissionDialog: MutableState<Boolean>,
) {
    // The dialog is dismissed before leaving for the settings screen.
    showCameraPermissionDialog.setShowCameraPermissionDialog(false)
    openAppSettings()
}

/**
 * Reading value during composition subscribes the caller, so it recomposes when the state changes.
 */
private val State<OverviewContract.UiState>.uiState: OverviewContract.UiState
    get() = value

private val MutableState<Boolean>.showImagePickerOptions: Boolean
    get() = value

/**
 * Writing value notifies readers of this state and schedules their recomposition.
 */
private fun MutableState<Boolean>.setShowImagePickerOptions(value: Boolean) {
    this.value = value
}

private val MutableState<Boolean>.showErrorDialog: Boolean
    get() = value
