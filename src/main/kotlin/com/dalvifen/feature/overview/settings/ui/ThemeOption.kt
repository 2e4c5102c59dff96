/*
 * Bundles a theme mode with the label, icon and test tag used to display it.
 */
package com.dalvifen.feature.overview.settings.ui

import androidx.compose.ui.graphics.vector.ImageVector

import com.dalvifen.core.domain.theme.model.ThemeMode

data class ThemeOption(
    val mode: ThemeMode,
    val label: String,
    val icon: ImageVector,
    val testTag: String,
)
