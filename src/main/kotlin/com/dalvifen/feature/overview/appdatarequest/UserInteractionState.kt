package com.dalvifen.feature.overview.appdatarequest

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf

/**
 * Holds the user-interactive state for the App Data Request screen,
 * including the top-level [requestState] of the request.
 */
internal data class UserInteractionState(
    val updatedFields: Map<String, String> = emptyMap(),
    val imagePreviewPaths: Map<String, String> = emptyMap(),
    val isApproving: Boolean = false,
    val isStartingKycVerification: Boolean = false,
    val uploadingImageFieldIds: PersistentSet<String> = persistentSetOf(),
    val missingRequiredFieldIds: PersistentSet<String> = persistentSetOf(),
    val requiredFieldValidationAttempt: Int = 0,
    val showSuccess: Boolean = false,
    val successAppName: String = "",
    val errorDialog: AppDataRequestContract.ApprovalErrorType? = null,
    val requestState: RequestState = RequestState.Active,
)
