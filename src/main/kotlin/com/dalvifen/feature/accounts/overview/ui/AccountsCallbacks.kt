package com.dalvifen.feature.accounts.overview.ui

import com.dalvifen.core.common.Uuid

/**
 * Aggregate of the profile action callbacks used on the Accounts overview.
 */
internal data class AccountsCallbacks(
    val onCreateProfile: (String) -> Unit,
    val onSwitchProfile: (Uuid) -> Unit,
    val onShowAddProfileClick: () -> Unit,
    val onDismissAddProfileDialog: () -> Unit
)
