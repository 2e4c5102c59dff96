/*
 * Immutable UI state for one requested phone field: whether it can be edited, which phone numbers
 * can be chosen, and whether to show a required-field error.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.runtime.Immutable
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract
import kotlinx.collections.immutable.ImmutableList

@Immutable
internal data class PhoneFieldItemState(
    val field: AppDataRequestContract.RequestedField,
    val enabled: Boolean,
    val availablePhones: ImmutableList<AppDataRequestContract.PhoneOption>,
    val showRequiredError: Boolean,
)
