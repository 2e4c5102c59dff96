/*
 * Carries the snackbar host state, a deep-link flag and a return URL that may be null.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.material3.SnackbarHostState

internal data class AppDataRequestScreenChrome(
    val snackbarHostState: SnackbarHostState,
    val fromDeepLink: Boolean,
    val returnUrl: String?,
)
