/*
 * Defines the data passed between an email management screen and its view model. The screen draws
 * whichever UiState it holds and sends an EmailIntent for each user action. One-shot outcomes,
 * such as a confirmation or a failure, arrive as SideEffect values rather than being stored in
 * state.
 */
package com.dalvifen.feature.overview.email

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.ProfileError

object EmailManagementContract {

    sealed interface UiState {
        data object Loading : UiState
        data object Error : UiState
        /**
         * Content keeps the address list and the text being typed for a new address together, so a
         * single state value describes the whole form.
         */
        data class Content(
            val emails: List<EmailUiModel>,
            val newEmailInput: String,
        ) : UiState
    }

    sealed interface EmailIntent {
        data class UpdateNewEmailInput(val email: String) : EmailIntent
        data object AddEmail : EmailIntent
        /**
         * Remove, verify and set-primary intents identify an address by its Uuid, not by its text.
         */
        data class RemoveEmail(val emailId: Uuid) : EmailIntent
        data class VerifyEmail(val emailId: Uuid) : EmailIntent
        data class SetPrimaryEmail(val emailId: Uuid) : EmailIntent
    }

    sealed interface SideEffect {
        data object SaveSuccess : SideEffect
        /**
         * Unlike UiState.Error, this carries the ProfileError detail.
         */
        data class Error(val error: ProfileError) : SideEffect
        data class EmailAdded(val email: String) : SideEffect
        data class EmailRemoved(val email: String) : SideEffect
        data class VerificationSent(val email: String) : SideEffect
        data class EmailVerified(val email: String) : SideEffect
    }

    /**
     * Describes one listed address, with flags for whether it is primary and whether it is
     * verified.
     */
    data class EmailUiModel(
        val id: Uuid,
        val email: String,
        val isPrimary: Boolean,
        val isVerified: Boolean,
    )
}
