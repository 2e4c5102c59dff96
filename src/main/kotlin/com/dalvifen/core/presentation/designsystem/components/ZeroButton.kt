/*
 * Draws the program's button in one of two styles, filled for Primary and outlined for Secondary,
 * passing the text, click, modifier and enabled state to either unchanged.
 */
package com.dalvifen.core.presentation.designsystem.components

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

enum class ButtonStyle { Primary, Secondary }

@Composable
fun ZeroButton(
    text: String,
    style: ButtonStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    when (style) {
        ButtonStyle.Primary -> Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }
        ButtonStyle.Secondary -> OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }
    }
}
