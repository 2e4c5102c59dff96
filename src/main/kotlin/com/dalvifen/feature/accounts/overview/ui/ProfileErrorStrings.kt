/*
 * Bundles four strings: three for profile creation errors, one for switching errors.
 */
package com.dalvifen.feature.accounts.overview.ui

internal data class ProfileErrorStrings(
    val createInvalidName: String,
    val createMaxProfiles: String,
    val createUnknown: String,
    val switchUnknown: String,
)
