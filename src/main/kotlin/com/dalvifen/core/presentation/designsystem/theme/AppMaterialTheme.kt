/*
 * Applies Material colours with either the dark or the light scheme. By default it follows the
 * system's dark setting, and callers may pass darkTheme to override it.
 */
package com.dalvifen.core.presentation.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only primary and secondary are set; the other colour roles keep the Material defaults.
 */
private val LightColors = lightColorScheme(primary = Color(0xFF2F5BD3), secondary = Color(0xFF4E6A8F))
private val DarkColors = darkColorScheme(primary = Color(0xFFB3C5FF), secondary = Color(0xFFB6C8E8))

@Composable
fun AppMaterialTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
}
