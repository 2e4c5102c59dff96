/*
 * Groups the image upload error string with a KycErrorMessages value, marked immutable for
 * Compose.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.runtime.Immutable

@Immutable
internal data class AppDataRequestEffectMessages(
    val imageUploadError: String,
    val kycErrors: KycErrorMessages,
)
