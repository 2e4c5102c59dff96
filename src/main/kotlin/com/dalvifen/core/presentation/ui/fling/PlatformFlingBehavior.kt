package com.dalvifen.core.presentation.ui.fling

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable

/** The platform's usual fling for scrolling lists. */
@Composable
fun rememberPlatformFlingBehavior(): FlingBehavior = ScrollableDefaults.flingBehavior()
