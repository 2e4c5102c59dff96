/*
 * Holds the personal-data form's field values and fills them from an optional user model.
 */
package com.dalvifen.feature.overview.personaldata

import com.dalvifen.core.presentation.ui.composables.GenderUiModel

data class PersonalDataFormData(
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String,
    val gender: GenderUiModel
)

/**
 * A null receiver or a null field yields empty text, or NotSpecified for gender.
 */
internal fun PersonalDataContract.UserDataUiModel?.toFormData(): PersonalDataFormData {
    return PersonalDataFormData(
        firstName = this?.firstName ?: "",
        lastName = this?.lastName ?: "",
        dateOfBirth = this?.dateOfBirth ?: "",
        gender = this?.gender ?: GenderUiModel.NotSpecified
    )
}
