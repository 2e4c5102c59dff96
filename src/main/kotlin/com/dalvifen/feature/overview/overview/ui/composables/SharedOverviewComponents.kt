/*
 * Provides the overview feature's shared Compose UI: a dialog explaining a pending permission
 * request, a one-button error dialog and a bottom sheet for choosing an image source, plus helpers
 * that map menu icons and menu item ids to vector icons and string resources. The image-picker
 * pieces read ImagePickerData. Its currentPermission picks the rationale text, its
 * proceedWithPermission runs from the grant button, and its isCameraSupported decides whether a
 * camera row appears. Dismiss paths only call the caller's onDismiss, so the caller holds the
 * visibility state and must stop composing the dialog or sheet itself.
 */
package com.dalvifen.feature.overview.overview.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Apps
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.Devices
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Security
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dalvifen.core.presentation.ui.imagepicker.model.ImagePickerData
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuIcon
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.label_apps
import dalvifen.core.presentation.ui.generated.resources.label_cancel
import dalvifen.core.presentation.ui.generated.resources.label_ok
import dalvifen.core.presentation.ui.generated.resources.label_settings
import dalvifen.core.presentation.ui.generated.resources.label_wallet
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.image_picker_subtitle
import dalvifen.feature.overview.generated.resources.image_picker_title
import dalvifen.feature.overview.generated.resources.label_active_sessions
import dalvifen.feature.overview.generated.resources.label_grant_permission
import dalvifen.feature.overview.generated.resources.label_id_verification
import dalvifen.feature.overview.generated.resources.label_linked_devices
import dalvifen.feature.overview.generated.resources.label_personal_data
import dalvifen.feature.overview.generated.resources.permission_camera_rationale
import dalvifen.feature.overview.generated.resources.permission_gallery_rationale
import dalvifen.feature.overview.generated.resources.permission_generic_rationale
import dalvifen.feature.overview.generated.resources.permission_photo_selection_rationale
import dalvifen.feature.overview.generated.resources.permission_rationale_title

/**
 * Permission rationale dialog
 */
@Composable
fun PermissionRationaleDialog(
    imagePicker: ImagePickerData,
    onDismiss: () -> Unit
) {
    // Tapping outside the dialog and pressing cancel both go to onDismiss. The message check
    // accepts both full Android permission names and short names, so
    // "android.permission.READ_MEDIA_IMAGES" and "photos" give the same gallery text. Any value
    // not listed gets the generic rationale.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(stringResource(Res.string.permission_rationale_title))
        },
        text = {
            // Message depends on the permission that is currently being requested
            Text(
                when (imagePicker.currentPermission) {
                    "android.permission.CAMERA", "camera" ->
                        stringResource(Res.string.permission_camera_rationale)
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.READ_MEDIA_IMAGES",
                    "photos" ->
                        stringResource(Res.string.permission_gallery_rationale)
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED" -> stringResource(Res.string.permission_photo_selection_rationale)
                    else -> stringResource(Res.string.permission_generic_rationale)
                }
            )
        },
        confirmButton = {
            TextButton(onClick = imagePicker.proceedWithPermission) {
                // The grant button calls imagePicker.proceedWithPermission, not onDismiss, so
                // whether the dialog closes after a grant depends on that callback or on the
                // caller's state.
                Text(stringResource(Res.string.label_grant_permission))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // The cancel label comes from the core module's resources (CoreRes), while the
                // other texts in this dialog come from the feature's own Res.
                Text(stringResource(CoreRes.string.label_cancel))
            }
        }
    )
}

/**
 * Error dialog
 */
@Composable
fun ErrorDialog(
    title: StringResource,
    message: StringResource,
    onDismiss: () -> Unit
) {
    // Both the OK button and a tap outside call the same onDismiss, so the caller cannot tell an
    // explicit acknowledgement from a dismissal.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(message)) },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                // OK uses the shared core label rather than a feature string.
                Text(stringResource(CoreRes.string.label_ok))
            }
        }
    )
}

/**
 * Offers image sources in a modal sheet. Gallery and cancel always appear, and camera appears only
 * when supported. The click callbacks are passed on unchanged, so closing the sheet after a choice
 * is up to the caller.
 */
@Composable
fun ImagePickerOptionsBottomSheet(
    imagePicker: ImagePickerData,
    onDismiss: () -> Unit,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit
) {
    // Remembered state keeps the sheet's expansion and animation across recompositions instead of
    // resetting on every redraw.
    val sheetState = rememberModalBottomSheetState()

    // A swipe down or a tap on the scrim reaches onDismissRequest, so it leads to the same
    // onDismiss as the cancel button.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {
        // Centers the header, options and cancel button, and adds 14dp below the last item so it
        // does not sit on the sheet's bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ImagePickerSheetHeader()

            // When isCameraSupported is false, the sheet shows only the gallery row and cancel.
            if (imagePicker.isCameraSupported) {
                CameraOption(onCameraClick)
            }

            GalleryOption(onGalleryClick)

            CancelButton(onDismiss)
        }
    }
}

/**
 * Header for the sheet: a bold title with 6dp below it, then a muted subtitle with 14dp before the
 * first option row.
 */
@Composable
private fun ImagePickerSheetHeader() {
    Column {
        Text(
            text = stringResource(Res.string.image_picker_title),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 6.dp)
        )
        Text(
            text = stringResource(Res.string.image_picker_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(bottom = 14.dp)
        )
    }
}

/**
 * Clickable full-width row for the camera choice.
 */
@Composable
private fun CameraOption(onCameraClick: () -> Unit) {
    // Each row has 3dp of vertical padding, so the camera and gallery rows stacked together end up
    // 6dp apart. The 12dp side inset keeps the shadow clear of the sheet edges.
    Surface(
        onClick = onCameraClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 3.dp),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 2.dp
    ) {
    }
}

@Composable
private fun GalleryOption(onGalleryClick: () -> Unit) {
    // Uses the same shape, color, elevation and padding as the camera row so the two choices look
    // alike.
    Surface(
        onClick = onGalleryClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 3.dp),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 2.dp
    ) {
    }
}

@Composable
private fun CancelButton(onDismiss: () -> Unit) {
    // The 12dp top padding sets cancel apart from the option rows above it.
    TextButton(
        onClick = onDismiss,
        modifier = Modifier.padding(top = 12.dp)
    ) {
    }
}

/**
 * Extension to convert OverviewMenuIcon to ImageVector
 */
internal fun OverviewMenuIcon.toImageVector(): ImageVector {
    // This when has no else branch, so it only compiles while it covers every OverviewMenuIcon
    // case; a new case needs its own icon line here.
    return when (this) {
        OverviewMenuIcon.PersonalData -> Icons.Outlined.Person
        OverviewMenuIcon.IdVerification -> Icons.Outlined.VerifiedUser
        OverviewMenuIcon.Wallet -> Icons.Outlined.CreditCard
        OverviewMenuIcon.ActiveSessions -> Icons.Outlined.Security
        OverviewMenuIcon.LinkedDevices -> Icons.Outlined.Devices
        OverviewMenuIcon.Settings -> Icons.Outlined.Settings
        OverviewMenuIcon.Apps -> Icons.Outlined.Apps
    }
}

/**
 * Extension to map OverviewMenuItem IDs to Compose Resources
 * Type-safe string resource mapping; unknown IDs throw IllegalStateException
 */
internal fun OverviewMenuItem.titleRes(): StringResource {
    // Wallet, apps and settings take their titles from the core resources, and the rest come from
    // the feature resources. An id that does not match exactly, including a difference in case,
    // hits error(), so callers may only build menu items with these seven ids.
    return when (this.id) {
        "wallet" -> CoreRes.string.label_wallet
        "linked_devices" -> Res.string.label_linked_devices
        "active_sessions" -> Res.string.label_active_sessions
        "apps" -> CoreRes.string.label_apps
        "personal_data" -> Res.string.label_personal_data
        "id_verification" -> Res.string.label_id_verification
        "settings" -> CoreRes.string.label_settings
        else -> error("Unknown menu id: ${this.id}")
    }
}
