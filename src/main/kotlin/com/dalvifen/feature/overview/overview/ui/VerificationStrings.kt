/*
 * Groups the localized text for the verification screen, including a label and helper text for
 * each of three statuses.
 */
package com.dalvifen.feature.overview.overview.ui

import androidx.compose.runtime.Immutable

/**
 * Lets Compose treat instances as stable, so composables given an equal instance can skip
 * recomposition.
 */
@Immutable
internal data class VerificationStrings(
    val title: String,
    val description: String,
    val statusSectionLabel: String,
    val verifyNowLabel: String,
    val backContentDescription: String,
    val unverifiedLabel: String,
    val unverifiedHelperText: String,
    val pendingLabel: String,
    val pendingHelperText: String,
    val verifiedLabel: String,
    val verifiedHelperText: String,
)
