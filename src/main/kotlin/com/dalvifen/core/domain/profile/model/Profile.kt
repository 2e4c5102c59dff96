/*
 * Profile model and its parts. A Profile carries its emails and phone numbers inline, and its
 * derived getters pick the display picture, the primary email and a full name. CreateProfileParams
 * holds only identity fields. The result types share one ProfileError set of reasons.
 */
package com.dalvifen.core.domain.profile.model

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.UuidSerializer
import com.dalvifen.core.domain.kyc.model.KycVerificationStatus
import kotlinx.serialization.Serializable

/** One of the account's identities, with the personal data it shares. */
@Serializable
data class Profile(
    @Serializable(with = UuidSerializer::class) val id: Uuid,
    @Serializable(with = UuidSerializer::class) val accountId: Uuid,
    val name: String,
    val isDefault: Boolean,
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    val gender: Gender? = null,
    val avatarPath: String? = null,
    val avatarUrl: String? = null,
    val kycStatus: KycVerificationStatus = KycVerificationStatus.UNVERIFIED,
    val emails: List<Email> = emptyList(),
    val phoneNumbers: List<PhoneNumberDetails> = emptyList(),
) {
    /** The picture to show: the uploaded one, else the local file. */
    val avatarDisplayPath: String? get() = avatarUrl ?: avatarPath

    /**
     * The first email flagged primary, null when none is.
     */
    val primaryEmail: Email? get() = emails.firstOrNull { it.isPrimary }

    /** First and last name, else the profile's name. */
    val fullName: String get() = listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { name }
}

/**
 * Serialized by name; GetPrePopulatedFieldValueUseCase fills a gender field with this name, such
 * as "FEMALE".
 */
@Serializable
enum class Gender { MALE, FEMALE, PREFER_NOT_TO_SAY }

/**
 * Nothing in the type limits how many emails are primary; primaryEmail takes the first.
 */
@Serializable
data class Email(
    @Serializable(with = UuidSerializer::class) val id: Uuid,
    val emailAddress: String,
    val isPrimary: Boolean,
    val isVerified: Boolean,
)

/**
 * Phone prefill takes the primary number, else the first.
 */
@Serializable
data class PhoneNumberDetails(
    @Serializable(with = UuidSerializer::class) val id: Uuid,
    val phoneNumber: String,
    val isPrimary: Boolean,
)

/**
 * The caller supplies the new profile's id and account.
 */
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

/**
 * Failure reasons shared by every profile, email, phone and image result type.
 */
sealed interface ProfileError {
    data object Network : ProfileError
    data object Unauthorized : ProfileError
    data object Unknown : ProfileError
    data object DuplicateEmail : ProfileError
    data object DuplicatePhoneNumber : ProfileError
    data object InvalidInput : ProfileError
    data object NotFound : ProfileError
    data object DatabaseError : ProfileError
    data object MaxProfilesReached : ProfileError
}
