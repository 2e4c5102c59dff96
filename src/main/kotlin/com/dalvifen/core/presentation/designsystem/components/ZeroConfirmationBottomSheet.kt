/*
 * Shows a modal bottom sheet with a title, a message and two text buttons, cancel then confirm,
 * aligned to the end. The sheet stays on screen while it is composed, so the caller removes it
 * after either callback. A swipe down or a tap outside calls the same onDismiss as the cancel
 * button.
 */
package com.dalvifen.core.presentation.designsystem.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Holds only the sheet's text; isDestructive defaults to false, which gives the normal confirm
 * colour.
 */
data class ZeroConfirmationBottomSheetState(
    val title: String,
    val message: String,
    val confirmText: String,
    val cancelText: String,
    val isDestructive: Boolean = false,
)

/** Asks to confirm an action; a destructive one is shown in the error colour. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZeroConfirmationBottomSheet(
    state: ZeroConfirmationBottomSheetState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(state.title, style = MaterialTheme.typography.titleLarge)
            Text(state.message, style = MaterialTheme.typography.bodyMedium)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // The test tags let UI tests find each button without matching its text.
                TextButton(onClick = onDismiss, modifier = Modifier.testTag("confirmation_cancel")) { Text(state.cancelText) }
                TextButton(
                    onClick = onConfirm,
                    modifier = Modifier.testTag("confirmation_confirm"),
                    colors = if (state.isDestructive) {
                        ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error)
                    } else {
                        ButtonDefaults.textButtonColors()
                    },
                ) { Text(state.confirmText) }
            }
        }
    }
}
