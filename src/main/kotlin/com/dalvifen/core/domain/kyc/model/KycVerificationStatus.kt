/*
 * The profile's ID-check state, serialized by name.
 */
package com.dalvifen.core.domain.kyc.model

import kotlinx.serialization.Serializable

@Serializable
enum class KycVerificationStatus { UNVERIFIED, PENDING_REVIEW, VERIFIED }
