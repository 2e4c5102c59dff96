package com.dalvifen.feature.overview.phone

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.CountryCode
import com.dalvifen.core.domain.profile.model.ProfileError

/**
 * The MVI contract of the phone number management screen.
 *
 * It adds, removes and lists phone numbers.
 */
public object PhoneNumberManagementContract {
    /**
     * A phone number as the UI shows it.
     *
     * @property id The phone number's ID.
     * @property phoneNumber The phone number as text.
     * @property isPrimary Whether it is the primary phone number.
     */
    public data class PhoneNumberUiModel(
        val id: Uuid,
        val phoneNumber: String,
        val isPrimary: Boolean,
    )

    /**
     * The UI state of the phone number management screen.
     */
    public sealed interface UiState {
        /**
         * The phone numbers are loading.
         */
        public data object Loading : UiState

        /**
         * The phone numbers failed to load.
         */
        public data object Error : UiState

        /**
         * The phone numbers are shown.
         *
         * @property phoneNumbers The user's phone numbers.
         * @property localPhoneInput The local number in the input form.
         * @property selectedCountryCode The country code in the input form.
         */
        public data class Content(
            val phoneNumbers: List<PhoneNumberUiModel>,
            val localPhoneInput: String,
            val selectedCountryCode: CountryCode,
        ) : UiState
    }

    /**
     * The intents of the phone number management screen.
     */
    public sealed interface PhoneNumberIntent {
        /**
         * The phone number input field changed.
         *
         * @property phoneNumber The new input value.
         */
        public data class UpdateLocalPhoneInput(val phoneNumber: String) : PhoneNumberIntent

        /**
         * Add the phone number.
         */
        public data object AddPhoneNumber : PhoneNumberIntent

        /**
         * Remove a phone number.
         *
         * @property phoneNumberId The ID of the phone number to remove.
         */
        public data class RemovePhoneNumber(val phoneNumberId: Uuid) : PhoneNumberIntent

        /**
         * Make a phone number the primary one.
         *
         * @property phoneNumberId The ID of the phone number to make primary.
         */
        public data class SetPrimaryPhoneNumber(val phoneNumberId: Uuid) : PhoneNumberIntent
    }

    /**
     * The side effects of the phone number management screen.
     */
    public sealed interface SideEffect {
        /**
         * Emitted when a save succeeds.
         */
        public data object SaveSuccess : SideEffect

        /**
         * Emitted when an error occurs.
         *
         * @property error The error that occurred.
         */
        public data class Error(val error: ProfileError) : SideEffect

        /**
         * Emitted when a phone number was added.
         */
        public data object PhoneNumberAdded : SideEffect

        /**
         * Emitted when a phone number was removed.
         */
        public data object PhoneNumberRemoved : SideEffect
    }
}
