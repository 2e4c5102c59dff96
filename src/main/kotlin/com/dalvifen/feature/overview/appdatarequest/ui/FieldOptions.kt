/*
 * Groups the available email and phone options into one value that Compose can treat as immutable.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.runtime.Immutable
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract
import kotlinx.collections.immutable.ImmutableList

/**
 * Both option lists are ImmutableList, so neither can change after this value is built.
 */
@Immutable
internal data class FieldOptions(
    val availableEmails: ImmutableList<AppDataRequestContract.EmailOption>,
    val availablePhones: ImmutableList<AppDataRequestContract.PhoneOption>,
)
