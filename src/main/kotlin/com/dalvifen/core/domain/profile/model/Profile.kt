package com.dalvifen.core.domain.profile.model

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.UuidSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Profile(
    @Serializable(with = UuidSerializer::class) val id: Uuid,
    @Serializable(with = UuidSerializer::class) val accountId: Uuid,
    val name: String,
    val isDefault: Boolean,
)

data class CreateProfileParams(
    val id: Uuid,
    val accountId: Uuid,
    val name: String,
    val isDefault: Boolean,
)

sealed interface ProfileOperationResult {
    data class Success(val profile: Profile) : ProfileOperationResult
    data class Error(val error: ProfileError) : ProfileOperationResult
}

enum class ProfileError { NETWORK, UNAUTHORIZED, UNKNOWN }
