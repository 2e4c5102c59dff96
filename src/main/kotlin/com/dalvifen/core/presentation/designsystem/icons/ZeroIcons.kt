/*
 * Builds the logo as a vector image once, on first read, and reuses it after that.
 */
package com.dalvifen.core.presentation.designsystem.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object ZeroIcons

/** The logo's placeholder: a solid disc. */
val ZeroIcons.logoZero: ImageVector by lazy {
    // Two arcs of radius 10, from the top point (12, 2) to the bottom (12, 22) and back, trace a
    // full disc centred in the 24-unit viewport.
    ImageVector.Builder("logoZero", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color(0xFF2F5BD3))) {
            moveTo(12f, 2f)
            arcTo(10f, 10f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 12f, y1 = 22f)
            arcTo(10f, 10f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 12f, y1 = 2f)
            close()
        }
    }.build()
}
