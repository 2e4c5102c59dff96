/*
 * Describes the personal-data screen: the states it can show, the UI models for the user, e-mails
 * and phone numbers, the intents it sends, and the side effects it receives. UiState is Loading,
 * Error or Content, and only Content holds data: the user's details, e-mail and phone lists, form
 * validity and form errors. Intents refer to existing e-mails by Uuid, while Save sends every form
 * field as plain values. Save, e-mail adding and phone adding each have their own error enum,
 * carried by a matching SideEffect.
 */
package com.dalvifen.feature.overview.personaldata

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.presentation.ui.composables.GenderUiModel
import kotlinx.collections.immutable.persistentListOf

object PersonalDataContract {
    sealed interface UiState {
        /**
         * The emails list has no default, so every Content needs an explicit list, even an empty
         * one; user is nullable and defaults to null.
         */
        data class Content(
            val isLoading: Boolean = false,
            val user: UserDataUiModel? = null,
            val emails: List<EmailUiModel>,
            val phoneNumbers: List<PhoneNumberUiModel> = emptyList(),
            val isFormValid: Boolean = false,
            val errors: List<FormErrorUiModel> = persistentListOf(),
        ) : UiState

        /**
         * Loading and Error carry no fields, so no user details exist in these states.
         */
        data object Loading : UiState
        data object Error : UiState
    }

    data class UserDataUiModel(
        val firstName: String = "",
        val lastName: String = "",
        val dateOfBirth: String = "",
        val gender: GenderUiModel = GenderUiModel.NotSpecified,
    )

    /**
     * verificationSentAt is nullable and defaults to null; isVerified and isPrimary both start
     * false.
     */
    data class EmailUiModel(
        val id: Uuid,
        val email: String,
        val isVerified: Boolean = false,
        val isPrimary: Boolean = false,
        val verificationSentAt: Long? = null,
    )

    data class PhoneNumberUiModel(
        val id: Uuid,
        val phoneNumber: String,
        val isPrimary: Boolean = false,
    )

    enum class FormErrorUiModel {
        InvalidPhoneNumber,
        InvalidDateOfBirth,
        RequiredFieldMissing,
    }

    enum class EmailAddErrorType {
        DuplicateEmail,
        InvalidEmail,
        Unknown,
    }

    enum class PhoneNumberAddErrorType {
        DuplicatePhoneNumber,
        InvalidPhoneNumber,
        Unknown,
    }

    enum class SaveErrorType {
        InvalidInput,
        NotFound,
        DatabaseError,
        Unknown,
    }

    sealed interface PersonalDataIntent {
        data class AddEmail(val email: String) : PersonalDataIntent
        data class RemoveEmail(val emailId: Uuid) : PersonalDataIntent
        data class VerifyEmail(val emailId: Uuid) : PersonalDataIntent
        data class ResendVerification(val emailId: Uuid) : PersonalDataIntent
        data class SetPrimaryEmail(val emailId: Uuid) : PersonalDataIntent
        data class AddPhoneNumber(val phoneNumber: String) : PersonalDataIntent
        /**
         * Save carries dateOfBirth and phoneNumber as raw strings, just as UserDataUiModel keeps
         * dateOfBirth as a String.
         */
        data class Save(
            val firstName: String,
            val lastName: String,
            val phoneNumber: String,
            val dateOfBirth: String,
            val gender: GenderUiModel,
        ) : PersonalDataIntent
    }

    sealed interface SideEffect {
        data object SaveSuccess : SideEffect
        data class SaveError(val errorType: SaveErrorType) : SideEffect
        data class EmailAddError(val errorType: EmailAddErrorType) : SideEffect
        /**
         * Unlike the other error effects, this one names the affected e-mail by id rather than by
         * an error type.
         */
        data class VerificationError(val emailId: Uuid) : SideEffect
        data class PhoneNumberAddError(val errorType: PhoneNumberAddErrorType) : SideEffect
    }
}
