package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.StringResource

/**
 * A label resource, not resolved text, with its four colours.
 */
internal data class VerificationStatusColors(
    val label: StringResource,
    val container: Color,
    val border: Color,
    val content: Color,
    val action: Color,
)
