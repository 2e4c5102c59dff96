/*
 * Holds the text and colour used for an app's icon.
 */
package com.dalvifen.feature.apps.apps.ui

import androidx.compose.ui.graphics.Color

internal data class AppIcon(
    val text: String,
    val color: Color,
)
