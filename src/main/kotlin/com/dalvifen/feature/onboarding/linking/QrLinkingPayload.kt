package com.dalvifen.feature.onboarding.linking

import kotlinx.serialization.Serializable

/**
 * Data encoded in the linking QR code.
 */
@Serializable
data class QrLinkingPayload(
    val devicePublicKey: String,
    val encryptionPublicKey: String,
    val linkId: String,
    val expiresAt: Long,
)
