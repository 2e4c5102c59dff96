/*
 * Bundles one field's flags (enabled, uploading, required-error display, KYC start pending) with
 * its FieldOptions.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.runtime.Immutable

@Immutable
internal data class RequestedFieldUiState(
    val enabled: Boolean,
    val isUploading: Boolean,
    val showRequiredError: Boolean,
    val isStartingKycVerification: Boolean,
    val fieldOptions: FieldOptions
)
