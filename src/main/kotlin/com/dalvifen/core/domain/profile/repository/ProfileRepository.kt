/*
 * Contract for the account's profiles. Reads come as one-off get calls or as flows that follow
 * later changes. Creates return the new Profile or a ProfileError, and email and phone edits
 * address an entry by its own id. Whole-profile updates report only a Boolean.
 */
package com.dalvifen.core.domain.profile.repository

import com.dalvifen.core.common.Uuid
import kotlinx.coroutines.flow.Flow
import com.dalvifen.core.domain.profile.model.CreateProfileParams
import com.dalvifen.core.domain.profile.model.EmailOperationResult
import com.dalvifen.core.domain.profile.model.EmailUpdateResult
import com.dalvifen.core.domain.profile.model.PhoneNumberOperationResult
import com.dalvifen.core.domain.profile.model.PhoneNumberUpdateResult
import com.dalvifen.core.domain.profile.model.ProfileImageUploadResult
import com.dalvifen.core.domain.profile.model.ProfileSyncResult
import com.dalvifen.core.domain.profile.model.UpdateProfileParams
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.core.domain.profile.model.ProfileOperationResult

/** The profiles of the session's account, kept on the server and cached on this device. */
interface ProfileRepository {
    suspend fun getProfiles(): List<Profile>
    suspend fun getProfilesByAccountId(accountId: Uuid): List<Profile>
    /**
     * Null when no profile is active.
     */
    suspend fun getActiveProfileId(): Uuid?
    suspend fun createProfile(name: String, isDefault: Boolean): ProfileOperationResult
    suspend fun createProfile(params: CreateProfileParams): ProfileOperationResult
    fun observeProfile(profileId: Uuid): Flow<Profile?>
    fun observeProfilesByAccount(accountId: Uuid): Flow<List<Profile>>
    suspend fun getProfileById(profileId: Uuid): Profile?
    suspend fun updateProfile(profileId: Uuid, params: UpdateProfileParams): Boolean
    /**
     * Takes a local file path; a successful result carries the server's URL for the stored image,
     * which may be null.
     */
    suspend fun uploadProfileImage(profileId: Uuid, imagePath: String): ProfileImageUploadResult

    /** Brings the profile from the server, as it is there now. */
    suspend fun syncProfile(profileId: Uuid, accountId: Uuid, name: String, isDefault: Boolean): ProfileSyncResult
    /**
     * Email and phone additions return the created entry; deletes and updates return only success
     * or a reason.
     */
    suspend fun addEmailToProfile(profileId: Uuid, email: String, isPrimary: Boolean): EmailOperationResult
    suspend fun deleteEmail(emailId: Uuid): EmailUpdateResult
    suspend fun updateEmail(emailId: Uuid, email: String, isPrimary: Boolean, isVerified: Boolean): EmailUpdateResult
    suspend fun addPhoneNumberToProfile(profileId: Uuid, phoneNumber: String, isPrimary: Boolean): PhoneNumberOperationResult
    suspend fun deletePhoneNumber(phoneNumberId: Uuid): PhoneNumberUpdateResult
    suspend fun updatePhoneNumber(phoneNumberId: Uuid, phoneNumber: String, isPrimary: Boolean): PhoneNumberUpdateResult
}
