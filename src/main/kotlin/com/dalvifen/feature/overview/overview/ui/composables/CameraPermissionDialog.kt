/*
 * Shows a camera-permission alert while isVisible is true; its confirm button runs onOpenSettings,
 * while Cancel and a dismiss request both run onDismiss.
 */
package com.dalvifen.feature.overview.overview.ui.composables

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun CameraPermissionDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    // Nothing here resets isVisible, so the caller must set it false in its callbacks to close the
    // dialog.
    if (isVisible) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onOpenSettings) {
                    Text(text = "Open Settings")
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = "Cancel")
                }
            },
            title = {
                Text(text = "Camera Permission Required")
            },
            text = {
                Text(text = "Camera access has been denied. Please enable camera permission in your device settings to use the camera feature.")
            }
        )
    }
}
