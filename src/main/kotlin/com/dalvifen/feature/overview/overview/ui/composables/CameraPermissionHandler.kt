/*
 * Calls the latest onPermissionGrant each time requestPermission turns true, keyed on that flag
 * alone.
 */
package com.dalvifen.feature.overview.overview.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun CameraPermissionHandler(
    onPermissionGrant: () -> Unit,
    onPermissionDeny: () -> Unit,
    requestPermission: Boolean
) {
    // Keeps the effect from restarting when only the callback changes, while still calling its
    // newest value.
    val currentOnPermissionGrant by rememberUpdatedState(onPermissionGrant)
    
    LaunchedEffect(requestPermission) {
        if (requestPermission) {
            // Use the updated reference
            currentOnPermissionGrant()
        }
    }
}
