/*
 * Gathers what a requested-fields section renders; upload and missing-required status are kept as
 * field-ID sets, not per-field flags.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.runtime.Immutable
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

/**
 * Because requiredFieldValidationAttempt takes part in equality, repeating a validation with
 * identical missing IDs still yields a distinct state.
 */
@Immutable
internal data class RequestedFieldsSectionState(
    val fields: ImmutableList<AppDataRequestContract.RequestedField>,
    val securityCode: AppDataRequestContract.SecurityCodeState?,
    val uploadingImageFieldIds: ImmutableSet<String>,
    val missingRequiredFieldIds: ImmutableSet<String>,
    val requiredFieldValidationAttempt: Int,
    val isStartingKycVerification: Boolean,
    val enabled: Boolean,
    val fieldOptions: FieldOptions
)
