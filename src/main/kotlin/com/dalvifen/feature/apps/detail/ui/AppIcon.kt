/*
 * Pairs a text string with a Compose color, visible only inside this file.
 */
package com.dalvifen.feature.apps.detail.ui

import androidx.compose.ui.graphics.Color

private data class AppIcon(
    val text: String,
    val color: Color,
)
