/*
 * Describes the data and messages for a screen where an app asks the user to approve sharing
 * requested fields. The screen sends AppDataRequestIntent values in, and the rest of the program
 * answers with UiState snapshots and one-shot SideEffect events. UiState.Content holds each
 * RequestedField with its current value, the emails, phones and profiles the user can pick from,
 * the security code status and any open ApprovalErrorType dialog. The screen's own code holds no
 * logic; RequestedField.isChecked is the only derived value.
 */
package com.dalvifen.feature.overview.appdatarequest

import androidx.compose.runtime.Immutable
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.deeplink.KycCompletionStatus
import com.dalvifen.core.presentation.ui.kyc.KycPlatformLaunchRequest
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiError
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiStatus
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

object AppDataRequestContract {

    /**
     * Chooses which input a RequestedField is shown with; for Checkbox, the field's string value
     * is read through isChecked.
     */
    enum class FieldTypeUiModel {
        Text,
        Number,
        Email,
        PhoneNumber,
        Date,
        Image,
        Gender,
        VerificationStatus,
        Checkbox,
        PaymentCard,
        CryptoAsset
    }

    data class EmailOption(val address: String, val isVerified: Boolean)

    data class PhoneOption(val number: String)

    data class ProfileOption(
        val id: Uuid,
        val name: String,
        val avatarUrl: String? = null,
        val kycStatus: KycVerificationUiStatus = KycVerificationUiStatus.UNVERIFIED
    )

    sealed interface ApprovalErrorType {
        data object Network : ApprovalErrorType
        data object InvalidData : ApprovalErrorType
        data object ExpiredRequest : ApprovalErrorType
        data object Denied : ApprovalErrorType
        data object Unauthorized : ApprovalErrorType
        data object Server : ApprovalErrorType
        data object Unknown : ApprovalErrorType
        /**
         * ValidationError is the only error type that carries its own message; every other case is
         * a data object, so two instances of the same case compare equal.
         */
        data class ValidationError(val message: String) : ApprovalErrorType
        data object UnverifiedEmail : ApprovalErrorType
        data object SecurityCodeRejected : ApprovalErrorType
        data object SecurityCodeMismatch : ApprovalErrorType
        data object SecurityCodeConsumed : ApprovalErrorType
        data object MultiFactorUnavailable : ApprovalErrorType
    }

    sealed interface UiState {
        data object Loading : UiState
        data object Error : UiState
        data object Expired : UiState
        data object Denied : UiState

        /**
         * uploadingImageFieldIds and missingRequiredFieldIds hold RequestedField ids, not names.
         * Because Content is a data class, raising requiredFieldValidationAttempt gives a state
         * that is unequal to the previous one even when the missing set is unchanged, so a
         * repeated failed check still shows up as a new state.
         */
        data class Content(
            val appName: String,
            val appIconUrl: String?,
            val multiFactorEnabled: Boolean,
            val securityCode: SecurityCodeState? = null,
            val requestedFields: ImmutableList<RequestedField>,
            val remainingTimeSeconds: Long,
            val isApproving: Boolean = false,
            val isStartingKycVerification: Boolean = false,
            val uploadingImageFieldIds: ImmutableSet<String> = persistentSetOf(),
            val missingRequiredFieldIds: ImmutableSet<String> = persistentSetOf(),
            val requiredFieldValidationAttempt: Int = 0,
            val availableEmails: ImmutableList<EmailOption> = persistentListOf(),
            val availablePhones: ImmutableList<PhoneOption> = persistentListOf(),
            val availableProfiles: ImmutableList<ProfileOption> = persistentListOf(),
            val selectedProfileId: Uuid? = null,
            val errorDialog: ApprovalErrorType? = null
        ) : UiState

        data class Success(val appName: String) : UiState
    }

    /**
     * One-time events such as navigation or launching verification, kept apart from UiState so
     * they are not replayed when the state is read again.
     */
    sealed interface SideEffect {
        data object NavigateBack : SideEffect
        data object Expired : SideEffect
        data object ImageUploadFailed : SideEffect
        data class LaunchKycVerification(val request: KycPlatformLaunchRequest) : SideEffect
        data class KycVerificationFailed(val error: KycVerificationUiError) : SideEffect
    }

    sealed interface AppDataRequestIntent {
        data class UpdateFieldValue(val fieldId: String, val value: String) : AppDataRequestIntent
        data class SelectProfile(val profileId: Uuid) : AppDataRequestIntent
        data object StartKycVerification : AppDataRequestIntent
        /**
         * status defaults to null, so a completion can be reported for a profile without any
         * KycCompletionStatus.
         */
        data class KycVerificationCompleted(
            val profileId: Uuid,
            val status: KycCompletionStatus? = null
        ) : AppDataRequestIntent
        data object Approve : AppDataRequestIntent
        data object Close : AppDataRequestIntent
        data object DismissErrorDialog : AppDataRequestIntent
    }

    @Immutable
    sealed interface SecurityCodeState {
        data object Loading : SecurityCodeState
        data object Unavailable : SecurityCodeState
        // States tied to a code time window.
        sealed interface Windowed : SecurityCodeState {
            /**
             * Both Available and Consumed carry the window start and period, so code that only
             * needs the time window can treat them alike through Windowed.
             */
            val windowStartMillis: Long
            val periodSeconds: Int
        }
        data class Available(
            val code: String,
            val secondsRemaining: Int,
            override val windowStartMillis: Long,
            override val periodSeconds: Int
        ) : Windowed
        data class Consumed(
            val secondsUntilNextCode: Int,
            override val windowStartMillis: Long,
            override val periodSeconds: Int
        ) : Windowed
    }

    data class RequestedField(
        val id: String,
        val name: String,
        val title: String,
        val type: FieldTypeUiModel,
        val value: String,
        val imagePreviewPath: String? = null,
        val isRequired: Boolean,
        val isCustom: Boolean = false,
        val suggestions: ImmutableList<String> = persistentListOf()
    ) {
        /**
         * Only the exact string "true" counts as checked; "True", "1" or an empty value all give
         * false.
         */
        val isChecked: Boolean get() = value == "true"
    }
}
