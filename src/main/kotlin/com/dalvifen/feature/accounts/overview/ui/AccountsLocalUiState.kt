/*
 * Immutable local state for the accounts overview, defaulting to a hidden add-profile dialog and
 * null errors.
 */
package com.dalvifen.feature.accounts.overview.ui

import androidx.compose.runtime.Stable

/**
 * Every property is a read-only val, so changes require copy().
 */
@Stable
internal data class AccountsLocalUiState(
    val showAddProfileDialog: Boolean = false,
    val addProfileError: String? = null,
    val switchProfileError: String? = null
)
