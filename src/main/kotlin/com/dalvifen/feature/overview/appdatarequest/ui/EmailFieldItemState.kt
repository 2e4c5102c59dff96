/*
 * Immutable UI state for one requested email field: whether it can be edited, which emails can be
 * chosen, and whether to show a required-field error.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.runtime.Immutable
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract
import kotlinx.collections.immutable.ImmutableList

@Immutable
internal data class EmailFieldItemState(
    val field: AppDataRequestContract.RequestedField,
    val enabled: Boolean,
    val availableEmails: ImmutableList<AppDataRequestContract.EmailOption>,
    val showRequiredError: Boolean,
)
