/*
 * Holds fifteen ready-made strings, three for request outcomes (success, failed, expired) and
 * twelve for specific error kinds, passed around as one value.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.runtime.Immutable

/**
 * Compose can treat an immutable class as stable, so equal instances let composables skip
 * recomposition.
 */
@Immutable
internal data class AppDataRequestMessages(
    val success: String,
    val failed: String,
    val expired: String,
    val networkError: String,
    val invalidDataError: String,
    val expiredRequestError: String,
    val deniedError: String,
    val unauthorizedError: String,
    val serverError: String,
    val validationError: String,
    val unverifiedEmailError: String,
    val securityCodeRejectedError: String,
    val securityCodeMismatchError: String,
    val securityCodeConsumedError: String,
    val multiFactorUnavailableError: String,
)
