/*
 * Sets the look of text fields in one place: standard outlined colours, a variant with a fixed
 * background, and the theme's medium shape.
 */
package com.dalvifen.core.presentation.ui.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The look of the program's text fields. */
object ZeroTextFieldDefaults {
    /**
     * The getters are composable because they read the current theme, so they can be read only
     * during composition.
     */
    val inputColors: TextFieldColors
        @Composable get() = OutlinedTextFieldDefaults.colors()

    /** A field that is only read, on a [containerColor] background. */
    @Composable
    fun readOnlyColors(containerColor: Color): TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = containerColor,
        unfocusedContainerColor = containerColor,
        disabledContainerColor = containerColor,
    )

    val shape: Shape
        @Composable get() = MaterialTheme.shapes.medium
}
