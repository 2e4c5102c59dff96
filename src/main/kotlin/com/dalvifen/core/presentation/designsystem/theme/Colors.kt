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

val cardBrands = CardBrandColors

/** The primary card's badge. */
val goldColor = Color(0xFFE8B530)
