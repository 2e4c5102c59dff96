/*
 * Supplies the pieces of a chooser: a read-only field that reports clicks instead of taking input,
 * a bottom sheet that holds the options, and a row for each option with a check on the selected
 * one. The caller links them, since every click is a plain callback, and the sheet stays on screen
 * until the caller stops composing it.
 */
package com.dalvifen.core.presentation.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** A read-only field that opens a chooser when clicked. */
data class ClickableOutlinedFieldData(
    val value: String,
    val label: String,
    val leadingIcon: ImageVector?,
    val shortLabel: String?,
    val enabled: Boolean,
)

@Composable
fun ClickableOutlinedField(
    data: ClickableOutlinedFieldData,
    modifier: Modifier = Modifier,
    colors: TextFieldColors = ZeroTextFieldDefaults.inputColors,
    onClick: () -> Unit,
) {
    /**
     * Holds the field and, stacked over it, an overlay that has no ripple and takes clicks only
     * while enabled; a disabled field ignores clicks.
     */
    Box(modifier.fillMaxWidth()) {
        // Shows shortLabel when it is set, otherwise label; a null leadingIcon leaves no icon
        // slot.
        OutlinedTextField(
            value = data.value,
            onValueChange = {},
            readOnly = true,
            enabled = data.enabled,
            label = { Text(data.shortLabel ?: data.label) },
            leadingIcon = data.leadingIcon?.let { icon -> { Icon(icon, contentDescription = null) } },
            colors = colors,
            shape = ZeroTextFieldDefaults.shape,
            modifier = Modifier.fillMaxWidth(),
        )
        // Over the field, so a click anywhere on it opens the chooser.
        Box(
            Modifier.matchParentSize().clickable(
                enabled = data.enabled,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        )
    }
}

/** A sheet of options, with an optional title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsBottomSheet(
    title: String? = null,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Modal: a swipe down or a tap outside calls onDismiss, and the caller must then stop showing
    // the sheet.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            // With no title the options start at the sheet's top; a title gets its own 16dp
            // padding.
            if (title != null) Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp))
            content()
        }
    }
}

/** One option of a chooser; the selected one is checked. */
@Composable
fun PickerRow(
    icon: ImageVector?,
    description: String?,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The supporting and leading slots are left out when description or icon is null, so only the
    // label is required.
    ListItem(
        headlineContent = { Text(label) },
        supportingContent = description?.let { { Text(it) } },
        leadingContent = icon?.let { { Icon(it, contentDescription = null) } },
        trailingContent = if (selected) {
            { Icon(Icons.Outlined.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary) }
        } else {
            // An unselected row has no trailing slot at all, rather than a hidden check.
            null
        },
        modifier = modifier.clickable(onClick = onClick),
    )
}
