package com.dalvifen.feature.overview.overview.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// No app settings screen can be opened here, so the opener always reports failure
@Composable
fun rememberAppSettingsOpener(): () -> Boolean = remember {
    { false }
}
