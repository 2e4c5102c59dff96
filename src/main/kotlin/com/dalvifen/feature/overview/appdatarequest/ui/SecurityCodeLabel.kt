package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The text plus the style, colour and line cap it is drawn with.
 */
internal data class SecurityCodeLabel(
    val text: String,
    val style: TextStyle,
    val color: Color,
    val maxLines: Int,
)
