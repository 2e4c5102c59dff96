/*
 * Immutable snapshot of a requesting app's name, optional icon URL and multi-factor flag, the
 * fields it requests, and the user's selectable emails, phones and profiles with the selected
 * profile.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.common.Uuid
import kotlinx.collections.immutable.ImmutableList

data class LoadedAppData(
    val appName: String,
    val appIconUrl: String?,
    val multiFactorEnabled: Boolean,
    val requestedFields: ImmutableList<AppDataRequestContract.RequestedField>,
    val availableEmails: ImmutableList<AppDataRequestContract.EmailOption>,
    val availablePhones: ImmutableList<AppDataRequestContract.PhoneOption>,
    val availableProfiles: ImmutableList<AppDataRequestContract.ProfileOption>,
    val selectedProfileId: Uuid,
)
