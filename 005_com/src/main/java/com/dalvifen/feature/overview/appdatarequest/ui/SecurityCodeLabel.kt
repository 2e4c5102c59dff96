package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * File-private: the text plus the style, colour and line cap it is drawn with.
 */
private data class SecurityCodeLabel(
    val text: String,
    val style: TextStyle,
    val color: Color,
    val maxLines: Int,
)
