/*
 * Holds, in one private value, everything the request content shows: app identity, requested
 * fields, selectable emails, phones and profiles, approval progress, error and validation state.
 * The companion factory builds the variant used when no request data is loaded yet.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.common.Uuid
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * The lists and sets are immutable, so a snapshot built from the same inputs compares equal field
 * by field through the data class equality.
 */
private data class ContentSkeleton(
    val isLoaded: Boolean,
    val showSuccess: Boolean,
    val successAppName: String,
    val appName: String,
    val appIconUrl: String?,
    val multiFactorEnabled: Boolean,
    val requestedFields: ImmutableList<AppDataRequestContract.RequestedField>,
    val isApproving: Boolean,
    val isStartingKycVerification: Boolean,
    val availableEmails: ImmutableList<AppDataRequestContract.EmailOption>,
    val availablePhones: ImmutableList<AppDataRequestContract.PhoneOption>,
    val availableProfiles: ImmutableList<AppDataRequestContract.ProfileOption>,
    val selectedProfileId: Uuid?,
    val errorDialog: AppDataRequestContract.ApprovalErrorType?,
    val uploadingImageFieldIds: ImmutableSet<String>,
    val missingRequiredFieldIds: ImmutableSet<String>,
    val requiredFieldValidationAttempt: Int,
    val requestState: RequestState,
) {
    companion object {
        /**
         * Only showSuccess, successAppName and requestState come from the interaction. All other
         * fields are empty, false or null, and isLoaded is false. A success result or request
         * state set by the user therefore survives while request data is absent. The validation
         * attempt counter restarts at 0.
         */
        fun unavailable(interaction: UserInteractionState): ContentSkeleton = ContentSkeleton(
            isLoaded = false,
            showSuccess = interaction.showSuccess,
            successAppName = interaction.successAppName,
            appName = "",
            appIconUrl = null,
            multiFactorEnabled = false,
            requestedFields = persistentListOf(),
            isApproving = false,
            isStartingKycVerification = false,
            availableEmails = persistentListOf(),
            availablePhones = persistentListOf(),
            availableProfiles = persistentListOf(),
            selectedProfileId = null,
            errorDialog = null,
            uploadingImageFieldIds = persistentSetOf(),
            missingRequiredFieldIds = persistentSetOf(),
            requiredFieldValidationAttempt = 0,
            requestState = interaction.requestState,
        )
    }
}
