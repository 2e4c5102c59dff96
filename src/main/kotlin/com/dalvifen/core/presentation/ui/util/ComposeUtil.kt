/*
 * Gives the desktop its own versions of shared helpers: reduced motion is always off, and a state
 * flow is collected with the standard collectAsState.
 */
package com.dalvifen.core.presentation.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** The desktop has no system setting for reduced motion. */
@Composable
fun prefersReducedMotion(): Boolean = false

@Composable
fun <T> StateFlow<T>.collectAsStateMultiplatform(): State<T> = collectAsState()
