/*
 * Shows content in a modal dialog whose surface is at most 720dp wide and 720dp tall, and gives
 * that content its own ChildScreenOwner through LocalChildScreenOwner. The owner is created once
 * per composition of the container and closed when the container leaves composition, so anything
 * tied to it lasts exactly as long as the dialog.
 */
package com.dalvifen.feature.overview.overview.ui.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dalvifen.core.presentation.ui.navigation.ChildScreenOwner
import com.dalvifen.core.presentation.ui.navigation.LocalChildScreenOwner

/** A screen shown over the pane; its [LocalChildScreenOwner] is alive while the dialog is. */
@Composable
fun DetailDialogContainer(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    val owner = remember { ChildScreenOwner() }
    // Keyed on the remembered owner, so this runs once per container, and close is called only
    // when the container is removed.
    DisposableEffect(owner) { onDispose { owner.close() } }
    // Turning off the platform default width lets the Surface's own width cap decide the size.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.widthIn(max = 720.dp).fillMaxWidth().heightIn(max = 720.dp), shape = androidx.compose.material3.MaterialTheme.shapes.large) {
            // The owner is provided inside the Dialog because the dialog content is composed in
            // its own window.
            CompositionLocalProvider(LocalChildScreenOwner provides owner) { Box { content() } }
        }
    }
}
