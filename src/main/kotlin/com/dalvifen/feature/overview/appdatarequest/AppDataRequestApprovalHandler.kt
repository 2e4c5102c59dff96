package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.domain.app.model.ApprovalErrorReason
import com.dalvifen.core.domain.app.usecase.GetPrePopulatedFieldValueUseCase
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.ApprovalErrorType
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.FieldTypeUiModel
import com.dalvifen.feature.overview.kyc.toUiStatus
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentSet

/**
 * For verification-status fields, the value shown is the profile's KYC UI status name in
 * lowercase, not a pre-populated profile value.
 */
internal fun AppDataRequestContract.RequestedField.originalValue(
    profile: Profile,
    getPrePopulatedFieldValue: GetPrePopulatedFieldValueUseCase
): String = if (isVerificationStatusFieldName(name)) {
    profile.kycStatus.toUiStatus().name.lowercase()
} else {
    getPrePopulatedFieldValue(name, profile)
}

/**
 * A required checkbox is missing when unchecked. Any other required field is missing when its
 * value is blank, including whitespace-only. Duplicate ids collapse into one entry, and an empty
 * list gives an empty set.
 */
internal fun List<AppDataRequestContract.RequestedField>.missingRequiredFieldIds(): PersistentSet<String> =
    filter { field ->
        field.isRequired && if (field.type == FieldTypeUiModel.Checkbox) {
            !field.isChecked
        } else {
            field.value.isBlank()
        }
    }.map { it.id }.toPersistentSet()

internal fun ApprovalErrorReason.toUiErrorType(): ApprovalErrorType = when (this) {
    ApprovalErrorReason.NetworkError -> ApprovalErrorType.Network
    ApprovalErrorReason.InvalidRequestData -> ApprovalErrorType.InvalidData
    ApprovalErrorReason.ExpiredRequest -> ApprovalErrorType.ExpiredRequest
    // AlreadyApproved has no UI type of its own and is shown as Unknown.
    ApprovalErrorReason.AlreadyApproved -> ApprovalErrorType.Unknown
    ApprovalErrorReason.Denied -> ApprovalErrorType.Denied
    ApprovalErrorReason.Unauthorized -> ApprovalErrorType.Unauthorized
    ApprovalErrorReason.ServerError -> ApprovalErrorType.Server
    ApprovalErrorReason.Unknown -> ApprovalErrorType.Unknown
    is ApprovalErrorReason.BadRequest -> ApprovalErrorType.ValidationError(message)
    ApprovalErrorReason.UnverifiedEmail -> ApprovalErrorType.UnverifiedEmail
    ApprovalErrorReason.SecurityCodeRejected -> ApprovalErrorType.SecurityCodeRejected
    ApprovalErrorReason.SecurityCodeMismatch -> ApprovalErrorType.SecurityCodeMismatch
    ApprovalErrorReason.MultiFactorUnavailable -> ApprovalErrorType.MultiFactorUnavailable
}

/**
 * Compares only letters and digits, ignoring case. For example "KYC_Status" and "Verification
 * Status" normalize to "kycstatus" and "verificationstatus" and both match.
 */
private fun isVerificationStatusFieldName(name: String): Boolean {
    val normalizedName = name
        .filter(Char::isLetterOrDigit)
        .lowercase()
    return normalizedName == "kyc" ||
        normalizedName == "verificationstatus" ||
        normalizedName == "identityverificationstatus" ||
        normalizedName == "kycstatus"
}
