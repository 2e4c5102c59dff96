/*
 * Approves an app's request for profile data, then writes changed values back to the selected
 * profile. A tap enters through handleApprove, which checks the shared AppDataRequestApprovalState
 * for missing required fields and an unusable security code, sets the approving flag and launches
 * performApproval. That function repeats the same checks on the IO dispatcher, sends the request
 * through AppsRepository and routes the result. On success the security code is marked consumed
 * and changed non-custom fields are saved to the profile; on error the dialog, request state or
 * navigation is updated. The top-level helpers compute required-field gaps, a field's pre-filled
 * value and UI error types.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.app.model.AppDataApprovalRequest
import com.dalvifen.core.domain.app.model.AppDataApprovalResult
import com.dalvifen.core.domain.app.model.ApprovalErrorReason
import com.dalvifen.core.domain.app.usecase.GetPrePopulatedFieldValueUseCase
import com.dalvifen.core.domain.profile.model.Gender
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.core.domain.profile.model.UpdateEmailParams
import com.dalvifen.core.domain.profile.model.UpdateProfileParams
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.ApprovalErrorType
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.FieldTypeUiModel
import com.dalvifen.feature.overview.kyc.toUiStatus
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Gives the value the field started with, so that isChangedProfileField can tell whether the user
 * edited it. Verification-status fields show the profile's KYC status as a lowercased UI status
 * name, and every other field uses the pre-population use case.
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
 * A required checkbox counts as missing while it is unchecked, and any other required field counts
 * as missing while its value is blank. For example, a required text field holding "  " is missing,
 * and an optional empty field never is. The result holds field ids, not names.
 */
internal fun List<AppDataRequestContract.RequestedField>.missingRequiredFieldIds(): PersistentSet<String> =
    filter { field ->
        field.isRequired && if (field.type == FieldTypeUiModel.Checkbox) {
            !field.isChecked
        } else {
            field.value.isBlank()
        }
    }.map { it.id }.toPersistentSet()

/**
 * AlreadyApproved maps to Unknown here, but applyApprovalOutcome handles that reason before it
 * calls this mapping and navigates back instead. BadRequest is the only case that carries its
 * server message into the UI type.
 */
internal fun ApprovalErrorReason.toUiErrorType(): ApprovalErrorType = when (this) {
    ApprovalErrorReason.NetworkError -> ApprovalErrorType.Network
    ApprovalErrorReason.InvalidRequestData -> ApprovalErrorType.InvalidData
    ApprovalErrorReason.ExpiredRequest -> ApprovalErrorType.ExpiredRequest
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
 * Drops everything except letters and digits, then lowercases the rest, so "KYC_Status",
 * "kyc-status" and "KycStatus" all reduce to "kycstatus" and match.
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

/**
 * Holds no state of its own. It reads and updates the flows in the AppDataRequestApprovalState it
 * receives, so the view model observes every change made here.
 */
internal class AppDataRequestApprovalHandler(
    private val dependencies: AppDataRequestApprovalDependencies,
    private val state: AppDataRequestApprovalState,
) {
    fun handleApprove(scope: CoroutineScope) {
        // Ignores repeated taps while a submission is running. The flag is set before
        // performApproval is launched, so even a second tap that arrives before the coroutine
        // starts is rejected.
        if (state.userInteractionState.value.isApproving) return

        when (val currentState = state.currentUiState()) {
            is AppDataRequestContract.UiState.Expired -> {
                // emitSideEffect is called from a coroutine here and in applyApprovalOutcome, so a
                // coroutine is launched just to emit it. Loading and other non-content states fall
                // through and do nothing.
                scope.launch {
                    state.emitSideEffect(AppDataRequestContract.SideEffect.Expired)
                }
            }
            is AppDataRequestContract.UiState.Content -> {
                handleContentApproval(scope, currentState)
            }
            else -> Unit
        }
    }

    /**
     * Runs the checks synchronously so that a blocked approval never sets the approving flag or
     * starts a coroutine. Missing required fields take precedence over a security code problem.
     */
    private fun handleContentApproval(
        scope: CoroutineScope,
        currentState: AppDataRequestContract.UiState.Content,
    ) {
        val missingRequiredFieldIds = currentState.requestedFields.missingRequiredFieldIds()
        val securityCodeBlocker = securityCodeBlocker(currentState)

        when {
            missingRequiredFieldIds.isNotEmpty() -> {
                dependencies.logger.w { "Blocking approval because required fields are missing: $missingRequiredFieldIds" }
                // userInteractionState is a MutableStateFlow, which drops updates equal to its
                // current value. Bumping the attempt counter makes every blocked tap emit a new
                // value, even when the missing ids are the same as last time, so the UI can react
                // again.
                state.userInteractionState.update {
                    it.copy(
                        missingRequiredFieldIds = missingRequiredFieldIds,
                        requiredFieldValidationAttempt = it.requiredFieldValidationAttempt + 1,
                    )
                }
            }
            securityCodeBlocker != null -> {
                dependencies.logger.w { "Blocking approval because MFA is required but unusable: $securityCodeBlocker" }
                state.userInteractionState.update { it.copy(errorDialog = securityCodeBlocker) }
            }
            else -> {
                // Sets the flag before launching, so the guard in handleApprove sees it at once.
                // The finally block in performApproval clears it.
                state.userInteractionState.update { it.copy(isApproving = true) }
                scope.launch { performApproval() }
            }
        }
    }

    // The approving flag is cleared whether the approval succeeds, fails or is cancelled.
    private suspend fun performApproval() {
        try {
            // Reads the state again inside the coroutine because fields or the security code may
            // have changed between the tap and this point. A state that is no longer Content ends
            // the attempt quietly.
            withContext(dependencies.dispatchers.io) {
                val currentState = state.currentUiState() as? AppDataRequestContract.UiState.Content
                    ?: return@withContext

                if (!validateApprovalState(currentState)) {
                    return@withContext
                }

                submitApproval(currentState)
            }
        } catch (e: CancellationException) {
            // Rethrows cancellation so that the coroutine still stops, rather than being reported
            // as an approval failure. The import makes this the JVM class that kotlinx.coroutines
            // uses for cancellation.
            throw e
        } catch (e: Exception) {
            dependencies.logger.e(e) { "Failed to approve data request" }
            state.userInteractionState.update {
                it.copy(errorDialog = AppDataRequestContract.ApprovalErrorType.Unknown)
            }
        } finally {
            state.userInteractionState.update { it.copy(isApproving = false) }
        }
    }

    /**
     * Repeats the checks from handleContentApproval against the freshly read state. It returns
     * false, and records the reason in the UI state, when approval must not go ahead.
     */
    private fun validateApprovalState(
        currentState: AppDataRequestContract.UiState.Content,
    ): Boolean {
        val missingRequiredFieldIds = currentState.requestedFields.missingRequiredFieldIds()
        val securityCodeBlocker = securityCodeBlocker(currentState)

        return when {
            missingRequiredFieldIds.isNotEmpty() -> {
                dependencies.logger.w { "Aborting approval because required fields are missing: $missingRequiredFieldIds" }
                state.userInteractionState.update {
                    it.copy(
                        isApproving = false,
                        missingRequiredFieldIds = missingRequiredFieldIds,
                        requiredFieldValidationAttempt = it.requiredFieldValidationAttempt + 1,
                    )
                }
                false
            }
            securityCodeBlocker != null -> {
                dependencies.logger.w { "Aborting approval because MFA is required but unusable: $securityCodeBlocker" }
                state.userInteractionState.update {
                    it.copy(
                        isApproving = false,
                        errorDialog = securityCodeBlocker,
                    )
                }
                false
            }
            else -> true
        }
    }

    private suspend fun submitApproval(
        currentState: AppDataRequestContract.UiState.Content,
    ) {
        val selectedProfileId = state.selectedProfileId()
        // Only an Available code is sent. With MFA off, or in any other code state, securityCode
        // is null.
        val submittedCode = currentState.securityCode as? AppDataRequestContract.SecurityCodeState.Available
        val result = dependencies.appsRepository.approveDataRequest(
            AppDataApprovalRequest(
                profileId = selectedProfileId,
                appId = dependencies.args.appId,
                userCode = dependencies.args.userCode,
                requestedData = currentState.requestedFields
                    .filter { it.value.isNotBlank() }
                    .associate { it.name to it.value.trim() },
                securityCode = submittedCode?.code,
            ),
        )
        when (result) {
            is AppDataApprovalResult.Success -> {
                // The code is marked consumed before the profile is saved, because the server
                // accepted it and it must not be offered again.
                markSubmittedCodeConsumed(submittedCode)
                handleApprovalSuccess(currentState, selectedProfileId)
            }
            is AppDataApprovalResult.Error -> {
                dependencies.logger.e { "Approval failed: ${result.reason}" }
                when (result.reason) {
                    // A rejected code and a mismatched code are both marked consumed. Only a
                    // mismatch also triggers recovery, which calls the recoverSecurityCode
                    // callback.
                    ApprovalErrorReason.SecurityCodeRejected -> markSubmittedCodeConsumed(submittedCode)
                    ApprovalErrorReason.SecurityCodeMismatch ->
                        recoverFromSecurityCodeMismatch(currentState, submittedCode)
                    else -> Unit
                }
                applyApprovalOutcome(result.reason)
            }
        }
    }

    /**
     * Expired and Denied clear any open dialog and move the request into a terminal state instead
     * of showing an error. AlreadyApproved leaves the screen. Every other reason becomes an error
     * dialog.
     */
    private suspend fun applyApprovalOutcome(reason: ApprovalErrorReason) {
        when (reason) {
            ApprovalErrorReason.AlreadyApproved ->
                state.emitSideEffect(AppDataRequestContract.SideEffect.NavigateBack)
            ApprovalErrorReason.ExpiredRequest ->
                state.userInteractionState.update { it.copy(errorDialog = null, requestState = RequestState.Expired) }
            ApprovalErrorReason.Denied ->
                state.userInteractionState.update { it.copy(errorDialog = null, requestState = RequestState.Denied) }
            else -> state.userInteractionState.update { it.copy(errorDialog = reason.toUiErrorType()) }
        }
    }

    private suspend fun markSubmittedCodeConsumed(
        submittedCode: AppDataRequestContract.SecurityCodeState.Available?,
    ) {
        // Does nothing when no Available code was submitted, for example when MFA is disabled.
        submittedCode ?: return
        // A code is identified by its value together with the start of its time window, so the
        // same digits in a later window count as a different code.
        dependencies.mfaRepository.markCodeConsumed(
            code = submittedCode.code,
            windowStartMillis = submittedCode.windowStartMillis,
        )
    }

    private suspend fun recoverFromSecurityCodeMismatch(
        currentState: AppDataRequestContract.UiState.Content,
        submittedCode: AppDataRequestContract.SecurityCodeState.Available?,
    ) {
        markSubmittedCodeConsumed(submittedCode)
        val selectedProfileId = state.selectedProfileId()
        // If the selected profile is not in availableProfiles, an empty name is passed to the
        // callback.
        val profileName = currentState.availableProfiles
            .firstOrNull { it.id == selectedProfileId }
            ?.name
            .orEmpty()
        dependencies.recoverSecurityCode(selectedProfileId, profileName)
    }

    private suspend fun handleApprovalSuccess(
        currentState: AppDataRequestContract.UiState.Content,
        selectedProfileId: Uuid,
    ) {
        // Profile data is saved before the success screen is shown. Email, phone and update
        // failures inside are logged and swallowed, so the success screen still appears. An
        // exception from the first profile lookup in saveNewUserData is not caught here and
        // reaches performApproval's handler.
        saveNewUserData(currentState.requestedFields, selectedProfileId)
        state.userInteractionState.update {
            it.copy(
                isApproving = false,
                showSuccess = true,
                successAppName = currentState.appName,
            )
        }
    }

    /**
     * Returns null when approval may go ahead. With MFA off no code is needed; an Available code
     * passes; a Consumed code gives SecurityCodeConsumed; any other code state gives
     * MultiFactorUnavailable.
     */
    private fun securityCodeBlocker(
        currentState: AppDataRequestContract.UiState.Content,
    ): AppDataRequestContract.ApprovalErrorType? = when {
        !currentState.multiFactorEnabled -> null
        currentState.securityCode is AppDataRequestContract.SecurityCodeState.Available -> null
        currentState.securityCode is AppDataRequestContract.SecurityCodeState.Consumed ->
            AppDataRequestContract.ApprovalErrorType.SecurityCodeConsumed
        else -> AppDataRequestContract.ApprovalErrorType.MultiFactorUnavailable
    }

    private suspend fun saveNewUserData(
        requestedFields: ImmutableList<AppDataRequestContract.RequestedField>,
        profileId: Uuid,
    ) {
        // A missing profile skips saving without error. Email and phone are written immediately in
        // saveChangedField, while names, date of birth and gender are collected in updates and
        // written once at the end.
        val currentProfile = dependencies.profileRepository.getProfileById(profileId) ?: return
        val updates = ProfileFieldUpdates()

        requestedFields
            .filter { isChangedProfileField(it, currentProfile) }
            .forEach { field ->
                saveChangedField(field, profileId, updates)
            }

        if (!updates.hasProfileUpdate) return

        updateProfileWithData(profileId, updates)
    }

    private fun isChangedProfileField(
        field: AppDataRequestContract.RequestedField,
        profile: Profile,
    ): Boolean {
        val original = field.originalValue(profile, dependencies.getPrePopulatedFieldValue)
        // Custom fields and blank values are never written to the profile. The trimmed value is
        // compared with the pre-filled one, so with a first name of "Ana", the input " Ana "
        // counts as unchanged.
        return !field.isCustom && field.value.isNotBlank() && field.value.trim() != original
    }

    private suspend fun saveChangedField(
        field: AppDataRequestContract.RequestedField,
        profileId: Uuid,
        updates: ProfileFieldUpdates,
    ) {
        when (field.type) {
            AppDataRequestContract.FieldTypeUiModel.Text -> {
                updates.applyNames(processTextField(field))
            }
            AppDataRequestContract.FieldTypeUiModel.Email -> processEmailField(field, profileId)
            AppDataRequestContract.FieldTypeUiModel.PhoneNumber -> processPhoneField(field, profileId)
            // Falling back to the previous value means a later field that yields null, such as a
            // date field without "birth" in its name, cannot erase a date of birth already
            // collected.
            AppDataRequestContract.FieldTypeUiModel.Date -> updates.dateOfBirth = processDateField(field) ?: updates.dateOfBirth
            AppDataRequestContract.FieldTypeUiModel.Gender -> updates.gender = processGenderField(field) ?: updates.gender
            else -> Unit
        }
    }

    /**
     * Matching is a case-insensitive substring test on the field name, so "FirstName" and
     * "user_first_name" both count as first names. A field whose name matches neither gives a null
     * for both parts.
     */
    private fun processTextField(field: AppDataRequestContract.RequestedField): Pair<String?, String?> {
        val newFirstName = field.takeIf {
            it.name.contains("firstname", ignoreCase = true) ||
                it.name.contains("first_name", ignoreCase = true)
        }?.value?.trim()
        val newLastName = field.takeIf {
            it.name.contains("lastname", ignoreCase = true) ||
                it.name.contains("last_name", ignoreCase = true)
        }?.value?.trim()
        return Pair(newFirstName, newLastName)
    }

    private suspend fun processEmailField(
        field: AppDataRequestContract.RequestedField,
        profileId: Uuid,
    ) {
        // The email is added as a non-primary address only when it matches EMAIL_REGEX. Values
        // that fail the pattern are logged and skipped, and empty values are skipped silently.
        if (field.value.isNotEmpty() && EMAIL_REGEX.matches(field.value)) {
            try {
                dependencies.profileRepository.addEmailToProfile(profileId, field.value, isPrimary = false)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                dependencies.logger.e(e) { "Failed to add email for profile $profileId" }
            }
        } else if (field.value.isNotEmpty()) {
            dependencies.logger.w { "Invalid email format, skipping profile email update" }
        }
    }

    private suspend fun processPhoneField(
        field: AppDataRequestContract.RequestedField,
        profileId: Uuid,
    ) {
        if (field.value.isNotEmpty()) {
            try {
                // The phone number is added as non-primary without format validation. A failure is
                // logged and does not stop the remaining fields or the profile update.
                dependencies.profileRepository.addPhoneNumberToProfile(profileId, field.value, isPrimary = false)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                dependencies.logger.e(e) { "Failed to add phone number for profile $profileId" }
            }
        }
    }

    private fun processDateField(field: AppDataRequestContract.RequestedField): String? {
        // Returns the raw string only when the field name mentions "birth" in any case, so
        // "dateOfBirth" yields its value and "expiry_date" yields null.
        return field.value.takeIf { field.name.contains("birth", ignoreCase = true) }
    }

    private fun processGenderField(field: AppDataRequestContract.RequestedField): Gender? {
        // Only "male" and "female" are recognised, in any case. Other values give null, which
        // keeps any gender collected earlier.
        return when (field.value.lowercase()) {
            "male" -> Gender.MALE
            "female" -> Gender.FEMALE
            else -> null
        }
    }

    private suspend fun updateProfileWithData(
        profileId: Uuid,
        updates: ProfileFieldUpdates,
    ) {
        try {
            // Fetches the profile again, after the email and phone additions. Each field missing
            // from updates falls back to this profile's current value.
            val currentProfile = dependencies.profileRepository.getProfileById(profileId)
            if (currentProfile == null) {
                dependencies.logger.e { "Profile not found: $profileId" }
                return
            }

            val updateParams = UpdateProfileParams(
                firstName = updates.firstName ?: currentProfile.firstName,
                lastName = updates.lastName ?: currentProfile.lastName,
                gender = updates.gender ?: currentProfile.gender,
                dateOfBirth = updates.dateOfBirth ?: currentProfile.dateOfBirth,
                avatarPath = currentProfile.avatarPath,
                avatarUrl = currentProfile.avatarUrl,
                emails = currentProfile.emails.map {
                    UpdateEmailParams(
                        emailAddress = it.emailAddress,
                        isPrimary = it.isPrimary,
                        isVerified = it.isVerified,
                    )
                },
            )

            val updateResult = dependencies.profileRepository.updateProfile(profileId, updateParams)
            // updateProfile reports failure with false rather than by throwing, so both paths are
            // logged and neither reaches the user.
            if (!updateResult) {
                dependencies.logger.e { "Failed to update profile $profileId after approval" }
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            dependencies.logger.e(e) { "Failed to update profile" }
        }
    }

    private companion object {
        /**
         * Requires letters, digits or "+_.-" before the "@", a domain of letters, digits, dots or
         * hyphens, then a dot and an ending of at least two characters. The ^ and $ anchors make
         * the whole value match.
         */
        val EMAIL_REGEX = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Z|a-z]{2,}$")
    }
}
