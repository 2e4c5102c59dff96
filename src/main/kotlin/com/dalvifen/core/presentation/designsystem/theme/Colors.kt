/*
 * Collects the program's fixed colours: card-brand gradients, the primary card's badge colour and
 * a palette handed down the UI through a composition local.
 */
package com.dalvifen.core.presentation.designsystem.theme

import androidx.compose.ui.graphics.Color

/** The gradient of each card brand's face. */
object CardBrandColors {
    val visaStart = Color(0xFF1A3A8F)
    val visaEnd = Color(0xFF3D6FE0)
    val mastercardStart = Color(0xFF8A1C1C)
    val mastercardEnd = Color(0xFFE0752D)
    val amexStart = Color(0xFF0D6B6B)
    val amexEnd = Color(0xFF2FB5A8)
    val discoverStart = Color(0xFF6B3A0D)
    val discoverEnd = Color(0xFFE09A2D)
}

/**
 * The same object under another name; both refer to one instance.
 */
val cardBrands = CardBrandColors

/** The primary card's badge. */
val goldColor = Color(0xFFE8B530)

/** The program's named colours beyond the Material scheme. */
data class OilaPalette(
    val statusAccents: StatusAccents = StatusAccents(),
    val surfaces: Surfaces = Surfaces(),
    val primary: Primary = Primary(),
) {
    data class StatusAccents(val verified: Color = Color(0xFF2E7D32), val pending: Color = Color(0xFFB26A00))
    data class Surfaces(val low: Color = Color(0xFF1B1D24))
    data class Primary(
        val royal: Color = Color(0xFF2F5BD3),
        val lavender: Color = Color(0xFF9FA8F0),
        val vibrant: Color = Color(0xFF4F7BFF),
        val pastel: Color = Color(0xFFC7D2FF),
    )
}

/**
 * Static local: readers get a default palette when none is provided, and providing a new one
 * recomposes everything below it.
 */
val LocalOilaPalette = androidx.compose.runtime.staticCompositionLocalOf { OilaPalette() }
