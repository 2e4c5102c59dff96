/*
 * Backs the personal data screen: it turns the stored profile for one profile id into screen state
 * and turns user intents into repository calls. uiState combines the repository's profile flow
 * with a private loading-and-errors state, so any repository change or feedback update yields a
 * new Content value. handleIntent routes each intent to an on* method. Most of these launch in
 * viewModelScope, call ProfileRepository, and report failures (and a save success) as one-off
 * SideEffect values on sideEffects rather than in state. Only onSave writes the loading flag and
 * the form errors.
 */
package com.dalvifen.feature.overview.personaldata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.profile.model.DateOfBirth
import com.dalvifen.core.domain.profile.model.Email
import com.dalvifen.core.domain.profile.model.EmailOperationResult
import com.dalvifen.core.domain.profile.model.EmailUpdateResult
import com.dalvifen.core.domain.profile.model.Gender
import com.dalvifen.core.domain.profile.model.PhoneNumber
import com.dalvifen.core.domain.profile.model.PhoneNumberDetails
import com.dalvifen.core.domain.profile.model.PhoneNumberOperationResult
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.core.domain.profile.model.UpdateEmailParams
import com.dalvifen.core.domain.profile.model.UpdateProfileParams
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.core.presentation.ui.composables.GenderUiModel
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.EmailAddErrorType
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.EmailUiModel
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.FormErrorUiModel
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.PersonalDataIntent
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.PhoneNumberAddErrorType
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.PhoneNumberUiModel
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.SaveErrorType
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.SideEffect
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.UiState
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.UserDataUiModel
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.tatarka.inject.annotations.Inject

@Inject
@ContributesViewModel
class PersonalDataViewModel(
    userData: UserData.AccountWithProfile,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * Read once at construction. Every repository call and the observed profile flow use this id,
     * so this instance keeps the value it saw then.
     */
    private val profileId = userData.activeProfileId
    private val logger = Logger.withTag("PersonalDataViewModel")

    /**
     * Holds screen feedback that does not come from the repository. It is merged into every
     * emitted Content, so errors and the spinner carry over when the profile changes.
     */
    private data class UiFeedbackState(
        val isLoading: Boolean = false,
        val errors: List<FormErrorUiModel> = emptyList()
    )

    private val _uiFeedbackState = MutableStateFlow(UiFeedbackState())
    /**
     * No replay and no buffer: emit suspends until current collectors take the effect, and an
     * effect emitted while nothing collects is dropped. The screen must be collecting to see
     * errors or SaveSuccess.
     */
    private val _sideEffects = MutableSharedFlow<SideEffect>()
    val sideEffects: SharedFlow<SideEffect> = _sideEffects.asSharedFlow()

    /**
     * Upstream starts with the first collector and stops 5 seconds after the last one leaves.
     * Until something collects, value stays UiState.Loading. A null profile still yields Content
     * with empty defaults and empty lists, so Loading appears only before the first combined
     * emission.
     */
    val uiState: StateFlow<UiState> = combine(
        profileRepository.observeProfile(profileId),
        _uiFeedbackState
    ) { profile, feedbackState ->
        val userDataUiModel = profile?.toUserDataUiModel() ?: UserDataUiModel()
        val phoneNumbers = profile?.phoneNumbers?.map { it.toPhoneNumberUiModel() } ?: emptyList()
        val emails = profile?.emails?.map { it.toEmailUiModel() } ?: emptyList()

        // isFormValid is derived only from the stored validation errors. It stays false from a
        // failed validation until a later save succeeds and clears them.
        UiState.Content(
            isLoading = feedbackState.isLoading,
            user = userDataUiModel,
            emails = emails,
            phoneNumbers = phoneNumbers,
            isFormValid = feedbackState.errors.isEmpty(),
            errors = feedbackState.errors
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = UiState.Loading
    )

    /**
     * Single entry point for the screen. Each intent is forwarded unchanged to the public on*
     * handler of the same name, which can also be called directly.
     */
    fun handleIntent(intent: PersonalDataIntent) {
        when (intent) {
            is PersonalDataIntent.AddEmail -> onAddEmail(intent.email)
            is PersonalDataIntent.RemoveEmail -> onRemoveEmail(intent.emailId)
            is PersonalDataIntent.VerifyEmail -> onVerifyEmail(intent.emailId)
            is PersonalDataIntent.ResendVerification -> onResendVerification(intent.emailId)
            is PersonalDataIntent.SetPrimaryEmail -> onSetPrimaryEmail(intent.emailId)
            is PersonalDataIntent.AddPhoneNumber -> onAddPhoneNumber(intent.phoneNumber)
            is PersonalDataIntent.Save -> onSave(
                intent.firstName,
                intent.lastName,
                intent.phoneNumber,
                intent.dateOfBirth,
                intent.gender
            )
        }
    }

    fun onAddEmail(email: String) {
        val trimmedEmail = email.trim()
        // Whitespace-only input is ignored without any side effect. Otherwise the trimmed text
        // goes to the repository with a literal false as the third argument, as for phone numbers.
        if (trimmedEmail.isBlank()) return
        viewModelScope.launch {
            val result = profileRepository.addEmailToProfile(
                profileId,
                trimmedEmail,
                false
            )
            // Success emits nothing: the new address reaches the screen through observeProfile.
            // DuplicateEmail and InvalidInput map to their own types, and any other error becomes
            // Unknown.
            if (result is EmailOperationResult.Error) {
                val errorType = when (result.error) {
                    is ProfileError.DuplicateEmail -> EmailAddErrorType.DuplicateEmail
                    is ProfileError.InvalidInput -> EmailAddErrorType.InvalidEmail
                    else -> EmailAddErrorType.Unknown
                }
                _sideEffects.emit(SideEffect.EmailAddError(errorType = errorType))
            }
        }
    }

    fun onAddPhoneNumber(phoneNumber: String) {
        val trimmedPhoneNumber = phoneNumber.trim()
        if (trimmedPhoneNumber.isBlank()) return

        viewModelScope.launch {
            val result = profileRepository.addPhoneNumberToProfile(
                profileId,
                trimmedPhoneNumber,
                false
            )

            // Unlike onAddEmail, the error is logged before it is mapped. DuplicatePhoneNumber and
            // InvalidInput keep their own types, while a DatabaseError, for example, falls to
            // Unknown.
            if (result is PhoneNumberOperationResult.Error) {
                logger.e("Failed to add phone number: ${result.error}")
                val errorType = when (result.error) {
                    is ProfileError.DuplicatePhoneNumber -> PhoneNumberAddErrorType.DuplicatePhoneNumber
                    is ProfileError.InvalidInput -> PhoneNumberAddErrorType.InvalidPhoneNumber
                    else -> PhoneNumberAddErrorType.Unknown
                }
                _sideEffects.emit(SideEffect.PhoneNumberAddError(errorType = errorType))
            }
        }
    }

    fun onRemoveEmail(emailId: Uuid) {
        viewModelScope.launch {
            val result = profileRepository.deleteEmail(emailId = emailId)

            // Removal errors are reported as SaveError, reusing the save error types. NotFound and
            // DatabaseError keep their meaning, and anything else is Unknown.
            if (result is EmailUpdateResult.Error) {
                logger.e("Failed to remove email: ${result.error}")
                val errorType = when (result.error) {
                    is ProfileError.NotFound -> SaveErrorType.NotFound
                    is ProfileError.DatabaseError -> SaveErrorType.DatabaseError
                    else -> SaveErrorType.Unknown
                }
                _sideEffects.emit(SideEffect.SaveError(errorType = errorType))
            }
        }
    }

    fun onVerifyEmail(emailId: Uuid) {
        viewModelScope.launch {
            // The address and flags are taken from the current UI state, not the repository,
            // because updateEmail is given the full record. If uiState has not been collected, its
            // value can still be Loading, and the lookup then yields null.
            val email = uiState.value.let { state ->
                if (state is UiState.Content) {
                    state.emails.firstOrNull { it.id == emailId }
                } else null
            }
            
            if (email == null) {
                _sideEffects.emit(SideEffect.VerificationError(emailId = emailId))
                return@launch
            }
            
            // Only isVerified changes. The email text and isPrimary are passed back as they were,
            // so this update keeps them.
            val result = profileRepository.updateEmail(
                emailId = emailId,
                isVerified = true,
                email = email.email,
                isPrimary = email.isPrimary
            )
            
            if (result is EmailUpdateResult.Error) {
                logger.e("Failed to verify email: ${result.error}")
                _sideEffects.emit(
                    SideEffect.VerificationError(
                        emailId = emailId,
                    )
                )
            }
        }
    }

    fun onResendVerification(emailId: Uuid) {
        logger.i("Resend verification requested for emailId=$emailId")
    }

    fun onSetPrimaryEmail(emailId: Uuid) {
        viewModelScope.launch {
            val email = uiState.value.let { state ->
                if (state is UiState.Content) {
                    state.emails.firstOrNull { it.id == emailId }
                } else null
            }
            
            // A missing id is reported here as SaveError NotFound, whereas onVerifyEmail reports
            // the same case as VerificationError.
            if (email == null) {
                _sideEffects.emit(SideEffect.SaveError(errorType = SaveErrorType.NotFound))
                return@launch
            }
            
            // Marks this address primary and keeps its text and verification flag. This method
            // does not touch the other addresses.
            val result = profileRepository.updateEmail(
                emailId = emailId,
                isPrimary = true,
                email = email.email,
                isVerified = email.isVerified
            )
            
            if (result is EmailUpdateResult.Error) {
                logger.e("Failed to set primary email: ${result.error}")
                val errorType = when (result.error) {
                    is ProfileError.NotFound -> SaveErrorType.NotFound
                    is ProfileError.DatabaseError -> SaveErrorType.DatabaseError
                    else -> SaveErrorType.Unknown
                }
                _sideEffects.emit(SideEffect.SaveError(errorType = errorType))
            }
        }
    }

    fun onSave(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        dateOfBirth: String,
        gender: GenderUiModel
    ) {
        // Only the phone number and date of birth are checked, and only when they are non-blank.
        // Names and gender are never rejected.
        val validationErrors = validateFormInput(
            phoneNumber = phoneNumber,
            dateOfBirth = dateOfBirth
        )

        // On failure the errors are stored, which makes isFormValid false, and an InvalidInput
        // SaveError is emitted. Nothing is written, and isLoading is left unchanged.
        if (validationErrors.isNotEmpty()) {
            _uiFeedbackState.update { it.copy(errors = validationErrors.toList()) }
            viewModelScope.launch {
                _sideEffects.emit(SideEffect.SaveError(errorType = SaveErrorType.InvalidInput))
            }
            return
        }

        // Set before launching so the spinner shows at once. Every exit of the coroutine below
        // except cancellation resets it to false.
        _uiFeedbackState.update { it.copy(isLoading = true) }

        viewModelScope.launch {
            try {
                // The profile is read fresh so its avatar and email fields can be written back
                // unchanged. A missing profile ends the save with Unknown.
                val currentProfile = profileRepository.getProfileById(profileId)
                if (currentProfile == null) {
                    _uiFeedbackState.update { it.copy(isLoading = false) }
                    _sideEffects.emit(SideEffect.SaveError(errorType = SaveErrorType.Unknown))
                    return@launch
                }

                // Blank values become null. A date of "" or "  " is sent as null, and any other
                // date is sent untrimmed. Names are trimmed first, so " Ann " is saved as "Ann"
                // and "   " as null.
                val dateOfBirthNormalized = dateOfBirth.ifBlank { null }
                val firstNameNormalized = firstName.trim().takeIf { it.isNotBlank() }
                val lastNameNormalized = lastName.trim().takeIf { it.isNotBlank() }
                val genderMapped = gender.toDomainGender()

                val updateParams = UpdateProfileParams(
                    firstName = firstNameNormalized,
                    lastName = lastNameNormalized,
                    gender = genderMapped,
                    dateOfBirth = dateOfBirthNormalized,
                    avatarPath = currentProfile.avatarPath,
                    avatarUrl = currentProfile.avatarUrl,
                    emails = currentProfile.emails.map {
                        UpdateEmailParams(
                            emailAddress = it.emailAddress,
                            isPrimary = it.isPrimary,
                            isVerified = it.isVerified
                        )
                    }
                )

                // updateProfile reports success as a Boolean. A false result gives Unknown and,
                // unlike success, leaves any stored errors in place.
                val success = profileRepository.updateProfile(profileId, updateParams)

                if (success) {
                    _uiFeedbackState.update { it.copy(isLoading = false, errors = emptyList()) }
                    _sideEffects.emit(SideEffect.SaveSuccess)
                } else {
                    _uiFeedbackState.update { it.copy(isLoading = false) }
                    _sideEffects.emit(SideEffect.SaveError(errorType = SaveErrorType.Unknown))
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope still stops the coroutine. Without
                // it, the generic catch below would swallow the cancellation, reset loading and
                // emit a SaveError.
                throw e
            } catch (e: Exception) {
                logger.e("Failed to save user data", e)
                _uiFeedbackState.update { it.copy(isLoading = false) }
                _sideEffects.emit(SideEffect.SaveError(errorType = SaveErrorType.Unknown))
            }
        }
    }

    private fun validateFormInput(
        phoneNumber: String,
        dateOfBirth: String,
    ): ImmutableList<FormErrorUiModel> {
        // Errors are collected in a fixed order, phone first, so two failures give
        // [InvalidPhoneNumber, InvalidDateOfBirth].
        val errors = mutableListOf<FormErrorUiModel>()

        if (phoneNumber.isNotBlank() && !PhoneNumber.isValid(phoneNumber)) {
            errors.add(FormErrorUiModel.InvalidPhoneNumber)
        }

        if (dateOfBirth.isNotBlank() && !DateOfBirth.isValid(dateOfBirth)) {
            errors.add(FormErrorUiModel.InvalidDateOfBirth)
        }

        return errors.toPersistentList()
    }

    /**
     * Missing names and date become empty strings and a missing gender becomes NotSpecified, so
     * the form never receives nulls.
     */
    private fun Profile.toUserDataUiModel(): UserDataUiModel {
        return UserDataUiModel(
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            dateOfBirth = dateOfBirth ?: "",
            gender = gender?.toUiGender() ?: GenderUiModel.NotSpecified
        )
    }

    private fun PhoneNumberDetails.toPhoneNumberUiModel(): PhoneNumberUiModel {
        return PhoneNumberUiModel(
            id = id,
            phoneNumber = phoneNumber,
            isPrimary = isPrimary
        )
    }

    /**
     * Copies id so that remove, verify and set-primary intents can name the entry. The domain
     * field emailAddress becomes email.
     */
    private fun Email.toEmailUiModel(): EmailUiModel {
        return EmailUiModel(
            id = id,
            email = emailAddress,
            isVerified = isVerified,
            isPrimary = isPrimary
        )
    }

    /**
     * PREFER_NOT_TO_SAY and a missing gender both show as NotSpecified, so the screen cannot tell
     * them apart.
     */
    private fun Gender.toUiGender(): GenderUiModel {
        return when (this) {
            Gender.MALE -> GenderUiModel.Male
            Gender.FEMALE -> GenderUiModel.Female
            Gender.PREFER_NOT_TO_SAY -> GenderUiModel.NotSpecified
        }
    }

    /**
     * Inverse of toUiGender except for NotSpecified, which maps to null. A profile stored as
     * PREFER_NOT_TO_SAY is shown as NotSpecified and is therefore saved back with gender null.
     */
    private fun GenderUiModel.toDomainGender(): Gender? {
        return when (this) {
            GenderUiModel.Male -> Gender.MALE
            GenderUiModel.Female -> Gender.FEMALE
            GenderUiModel.NotSpecified -> null
        }
    }
}
