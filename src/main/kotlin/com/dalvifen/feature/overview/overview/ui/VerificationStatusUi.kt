/*
 * Bundles two strings and three Compose colors that describe how one verification status is
 * displayed.
 */
package com.dalvifen.feature.overview.overview.ui

import androidx.compose.ui.graphics.Color

internal data class VerificationStatusUi(
    val label: String,
    val helperText: String,
    val containerColor: Color,
    val borderColor: Color,
    val contentColor: Color,
)
