/*
 * Keeps the active profile's e-mail list and the text of a not-yet-added address, and turns user
 * intents into repository calls. Intents enter through onIntent and results leave as one-shot side
 * effects on sideEffects. Meanwhile uiState combines the observed profile with the typed input.
 * Actions on an existing address look it up in the current uiState first, so they need the Content
 * state to be showing.
 */
package com.dalvifen.feature.overview.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.email.model.SendVerificationCodeResult
import com.dalvifen.core.domain.email.repository.EmailVerificationRepository
import com.dalvifen.core.domain.profile.model.EmailOperationResult
import com.dalvifen.core.domain.profile.model.EmailUpdateResult
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.tatarka.inject.annotations.Inject

/** The profile's e-mail addresses: add, remove, make primary and verify. */
@Inject
@ContributesViewModel
class EmailManagementViewModel(
    userData: UserData.AccountWithProfile,
    private val profileRepository: ProfileRepository,
    private val emailVerificationRepository: EmailVerificationRepository,
) : ViewModel() {
    /**
     * The profile id is read once at construction, and every repository call and the observed
     * profile use this same id.
     */
    private val profileId = userData.activeProfileId
    private val newEmailInput = MutableStateFlow("")

    /**
     * With no collector, emitted effects are dropped; with one, up to four can wait in the buffer
     * before emit suspends the calling coroutine.
     */
    private val _sideEffects = MutableSharedFlow<EmailManagementContract.SideEffect>(extraBufferCapacity = 4)
    val sideEffects: SharedFlow<EmailManagementContract.SideEffect> = _sideEffects.asSharedFlow()

    /**
     * Collection starts at construction (Eagerly) and the state begins as Loading; each change to
     * the profile or the input then yields a new Content. A null profile gives an empty list
     * rather than an error. Any upstream exception becomes Error and ends the flow, after which
     * the state stays Error. The cast widens the lambda's type so that the Error and Loading
     * values fit.
     */
    val uiState: StateFlow<EmailManagementContract.UiState> = combine(profileRepository.observeProfile(profileId), newEmailInput) { profile, input ->
        EmailManagementContract.UiState.Content(
            emails = profile?.emails.orEmpty().map { EmailManagementContract.EmailUiModel(it.id, it.emailAddress, it.isPrimary, it.isVerified) },
            newEmailInput = input,
        ) as EmailManagementContract.UiState
    }.catch { emit(EmailManagementContract.UiState.Error) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EmailManagementContract.UiState.Loading)

    fun onIntent(intent: EmailManagementContract.EmailIntent) {
        // UpdateNewEmailInput only stores the text. Remove, set-primary and verify all go through
        // withEmail. Set-primary sends back the same address and verification flag and changes
        // only isPrimary to true.
        when (intent) {
            is EmailManagementContract.EmailIntent.UpdateNewEmailInput -> newEmailInput.value = intent.email
            EmailManagementContract.EmailIntent.AddEmail -> addEmail()
            is EmailManagementContract.EmailIntent.RemoveEmail -> withEmail(intent.emailId) { email ->
                profileRepository.deleteEmail(email.id).report(EmailManagementContract.SideEffect.EmailRemoved(email.email))
            }
            is EmailManagementContract.EmailIntent.SetPrimaryEmail -> withEmail(intent.emailId) { email ->
                profileRepository.updateEmail(email.id, email.email, isPrimary = true, isVerified = email.isVerified)
                    .report(EmailManagementContract.SideEffect.SaveSuccess)
            }
            is EmailManagementContract.EmailIntent.VerifyEmail -> withEmail(intent.emailId) { email ->
                val sent = emailVerificationRepository.sendVerificationCode(profileId, email.email)
                // Any result other than Success, whatever its kind, is reported as
                // ProfileError.Unknown rather than passed through.
                _sideEffects.emit(
                    if (sent is SendVerificationCodeResult.Success) {
                        EmailManagementContract.SideEffect.VerificationSent(email.email)
                    } else {
                        EmailManagementContract.SideEffect.Error(ProfileError.Unknown)
                    },
                )
            }
        }
    }

    private fun addEmail() {
        val email = newEmailInput.value.trim()
        if (email.isBlank()) return
        viewModelScope.launch {
            when (val result = profileRepository.addEmailToProfile(profileId, email, isPrimary = false)) {
                is EmailOperationResult.Success -> {
                    // The field is cleared only on success; after an error the typed text stays so
                    // it can be corrected.
                    newEmailInput.value = ""
                    _sideEffects.emit(EmailManagementContract.SideEffect.EmailAdded(email))
                }
                is EmailOperationResult.Error -> _sideEffects.emit(EmailManagementContract.SideEffect.Error(result.error))
            }
        }
    }

    /**
     * The address is resolved from the uiState snapshot at call time, before launching. If the
     * state is Loading or Error, or the id is not in the list, NotFound is emitted and action does
     * not run.
     */
    private fun withEmail(emailId: Uuid, action: suspend (EmailManagementContract.EmailUiModel) -> Unit) {
        val email = (uiState.value as? EmailManagementContract.UiState.Content)?.emails?.find { it.id == emailId }
        viewModelScope.launch {
            if (email == null) _sideEffects.emit(EmailManagementContract.SideEffect.Error(ProfileError.NotFound)) else action(email)
        }
    }

    /**
     * Maps an update result onto the side effect the caller passes for success, or onto an Error
     * carrying the repository's error.
     */
    private suspend fun EmailUpdateResult.report(success: EmailManagementContract.SideEffect) = _sideEffects.emit(
        when (this) {
            EmailUpdateResult.Success -> success
            is EmailUpdateResult.Error -> EmailManagementContract.SideEffect.Error(error)
        },
    )
}
