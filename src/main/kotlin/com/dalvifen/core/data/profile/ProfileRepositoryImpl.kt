/*
 * Mirrors the account's profiles from the server in a local list kept both in a StateFlow and in
 * profiles.json; every change to that list goes through save, which writes the file first and then
 * the flow that the observe methods map from. Reads by id use only the local copy, so a profile
 * must have been fetched or created before it can be edited. Edits build a changed copy of the
 * whole profile and PUT it, and the server's answer, not the edited copy, replaces the cached
 * entry. Network failures map to ProfileError.Network and status 401 to Unauthorized throughout.
 */
package com.dalvifen.core.data.profile

import co.touchlab.kermit.Logger
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.randomUuid
import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.data.network.CreateProfileRequest
import com.dalvifen.core.data.network.NetworkException
import com.dalvifen.core.domain.account.repository.AccountRepository
import com.dalvifen.core.domain.profile.model.CreateProfileParams
import com.dalvifen.core.domain.profile.model.Email
import com.dalvifen.core.domain.profile.model.EmailOperationResult
import com.dalvifen.core.domain.profile.model.EmailUpdateResult
import com.dalvifen.core.domain.profile.model.PhoneNumber
import com.dalvifen.core.domain.profile.model.PhoneNumberDetails
import com.dalvifen.core.domain.profile.model.PhoneNumberOperationResult
import com.dalvifen.core.domain.profile.model.PhoneNumberUpdateResult
import com.dalvifen.core.domain.profile.model.ProfileImageUploadResult
import com.dalvifen.core.domain.profile.model.ProfileSyncResult
import com.dalvifen.core.domain.profile.model.UpdateProfileParams
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.core.domain.profile.model.ProfileOperationResult
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.encodeToJsonElement
import java.io.IOException

/**
 * The server holds the account's profiles; `profiles.json` keeps this device's copy of them, which
 * the screens observe.
 */
class ProfileRepositoryImpl(
    private val api: ApiClient,
    private val store: LocalStore,
    private val userData: () -> UserData,
    private val accountRepository: AccountRepository,
) : ProfileRepository {
    private val logger = Logger.withTag("ProfileRepository")
    private val listSerializer = ListSerializer(Profile.serializer())
    /**
     * Loaded once when the repository is built; an absent file starts the list empty.
     */
    private val profiles = MutableStateFlow(store.read(FILE, listSerializer).orEmpty())

    /**
     * Uses the account of the current user data at call time.
     */
    override suspend fun getProfiles(): List<Profile> = getProfilesByAccountId(userData().accountId)

    /** Fetches the profiles from the server and refreshes the local copy. */
    override suspend fun getProfilesByAccountId(accountId: Uuid): List<Profile> {
        // Nothing here is caught: a NetworkException and the IOException thrown for a non-2xx
        // status both reach the caller, and NetworkException is itself an IOException.
        val response = api.call("GET", "/accounts/$accountId/profiles", token = userData().accessToken)
        if (!response.isSuccess) throw IOException("Profiles of $accountId: HTTP ${response.status}")
        val fetched = api.json.decodeFromString(listSerializer, response.body)
        // Replaces only this account's entries and keeps other accounts' entries. For example,
        // with local [A1, A2, B1] and a fetch for A returning [A1'], the saved list is [B1, A1'].
        save(profiles.value.filter { it.accountId != accountId } + fetched)
        return fetched
    }

    /**
     * The active profile comes from the account record, and is null when the account repository
     * has no record for the current account.
     */
    override suspend fun getActiveProfileId(): Uuid? = accountRepository.getAccountById(userData().accountId)?.activeProfileId

    /**
     * The profile id is made here and sent to the server, under the current user's account.
     */
    override suspend fun createProfile(name: String, isDefault: Boolean): ProfileOperationResult =
        createProfile(CreateProfileParams(randomUuid(), userData().accountId, name, isDefault))

    override suspend fun createProfile(params: CreateProfileParams): ProfileOperationResult {
        val body = api.json.encodeToJsonElement(CreateProfileRequest(params.id.toString(), params.name, params.isDefault))
        val response = try {
            api.call("POST", "/accounts/${params.accountId}/profiles", body, userData().accessToken)
        } catch (e: NetworkException) {
            logger.e(e) { "Server unreachable" }
            return ProfileOperationResult.Error(ProfileError.Network)
        }
        // A 409 is read as the account already having its maximum number of profiles. Statuses
        // other than 401 and 409 become Unknown, and on success the server's copy is cached.
        return when {
            response.isSuccess -> {
                val profile = api.json.decodeFromString(Profile.serializer(), response.body)
                cache(profile)
                ProfileOperationResult.Success(profile)
            }
            response.status == 401 -> ProfileOperationResult.Error(ProfileError.Unauthorized)
            response.status == 409 -> ProfileOperationResult.Error(ProfileError.MaxProfilesReached)
            else -> ProfileOperationResult.Error(ProfileError.Unknown)
        }
    }

    /**
     * Emits the matching profile, or null while it is not cached, each time the list changes.
     * distinctUntilChanged drops emissions where that profile equals the last one.
     */
    override fun observeProfile(profileId: Uuid): Flow<Profile?> =
        profiles.map { all -> all.find { it.id == profileId } }.distinctUntilChanged()

    /** The account's profiles on this device, fetched from the server first where it answers. */
    override fun observeProfilesByAccount(accountId: Uuid): Flow<List<Profile>> =
        profiles.onStart { runCatching { getProfilesByAccountId(accountId) } }
            .map { all -> all.filter { it.accountId == accountId } }
            .distinctUntilChanged()

    /**
     * Reads the local copy only and never calls the server.
     */
    override suspend fun getProfileById(profileId: Uuid): Profile? = profiles.value.find { it.id == profileId }

    override suspend fun updateProfile(profileId: Uuid, params: UpdateProfileParams): Boolean {
        // Returns false both for a profile not in the local copy and for any failed upload; the
        // kind of error is dropped.
        val current = getProfileById(profileId) ?: return false
        // Addresses are matched case-insensitively to existing ones, which keep their id. An
        // unmatched address gets a new id, and an existing address missing from params is dropped
        // from the profile.
        val emails = params.emails.map { edit ->
            current.emails.find { it.emailAddress.equals(edit.emailAddress, ignoreCase = true) }
                ?.copy(isPrimary = edit.isPrimary, isVerified = edit.isVerified)
                ?: Email(randomUuid(), edit.emailAddress, edit.isPrimary, edit.isVerified)
        }
        // Fields not set here, such as the phone numbers, keep their cached values.
        val updated = current.copy(
            firstName = params.firstName,
            lastName = params.lastName,
            gender = params.gender,
            dateOfBirth = params.dateOfBirth,
            avatarPath = params.avatarPath,
            avatarUrl = params.avatarUrl,
            emails = emails,
        )
        return upload(updated) is ProfileOperationResult.Success
    }

    override suspend fun addEmailToProfile(profileId: Uuid, email: String, isPrimary: Boolean): EmailOperationResult {
        val profile = getProfileById(profileId) ?: return EmailOperationResult.Error(ProfileError.NotFound)
        if (!EMAIL_REGEX.matches(email)) return EmailOperationResult.Error(ProfileError.InvalidInput)
        if (profile.emails.any { it.emailAddress.equals(email, ignoreCase = true) }) {
            return EmailOperationResult.Error(ProfileError.DuplicateEmail)
        }
        // The first address is the primary one.
        val added = Email(randomUuid(), email, isPrimary || profile.emails.isEmpty(), isVerified = false)
        // A new primary address demotes every existing address, leaving it the only primary one. A
        // non-primary addition leaves the others unchanged.
        val emails = profile.emails.map { if (added.isPrimary) it.copy(isPrimary = false) else it } + added
        // The returned address is looked up by its id in the server's answer, so the server must
        // keep the id sent here, or first throws.
        return when (val result = upload(profile.copy(emails = emails))) {
            is ProfileOperationResult.Success -> EmailOperationResult.Success(result.profile.emails.first { it.id == added.id })
            is ProfileOperationResult.Error -> EmailOperationResult.Error(result.error)
        }
    }

    override suspend fun deleteEmail(emailId: Uuid): EmailUpdateResult {
        // The owning profile is found by searching every cached profile's addresses for the id.
        val profile = profiles.value.find { p -> p.emails.any { it.id == emailId } } ?: return EmailUpdateResult.Error(ProfileError.NotFound)
        val rest = profile.emails.filter { it.id != emailId }
        // A removed primary address hands the role to the first one left.
        val emails = if (rest.none { it.isPrimary }) rest.mapIndexed { i, e -> e.copy(isPrimary = i == 0) } else rest
        return upload(profile.copy(emails = emails)).toEmailUpdate()
    }

    override suspend fun updateEmail(emailId: Uuid, email: String, isPrimary: Boolean, isVerified: Boolean): EmailUpdateResult {
        val profile = profiles.value.find { p -> p.emails.any { it.id == emailId } } ?: return EmailUpdateResult.Error(ProfileError.NotFound)
        // Making this address primary demotes all others; with isPrimary false, the others are
        // left as they are.
        val emails = profile.emails.map {
            when {
                it.id == emailId -> it.copy(emailAddress = email, isPrimary = isPrimary, isVerified = isVerified)
                isPrimary -> it.copy(isPrimary = false)
                else -> it
            }
        }
        return upload(profile.copy(emails = emails)).toEmailUpdate()
    }

    override suspend fun addPhoneNumberToProfile(profileId: Uuid, phoneNumber: String, isPrimary: Boolean): PhoneNumberOperationResult {
        val profile = getProfileById(profileId) ?: return PhoneNumberOperationResult.Error(ProfileError.NotFound)
        // Validity follows PhoneNumber.isValid, and duplicates must match exactly, with no
        // normalising.
        if (!PhoneNumber.isValid(phoneNumber)) return PhoneNumberOperationResult.Error(ProfileError.InvalidInput)
        if (profile.phoneNumbers.any { it.phoneNumber == phoneNumber }) return PhoneNumberOperationResult.Error(ProfileError.DuplicatePhoneNumber)
        // A number added to a profile that has none becomes primary whatever isPrimary says.
        val added = PhoneNumberDetails(randomUuid(), phoneNumber, isPrimary || profile.phoneNumbers.isEmpty())
        val numbers = profile.phoneNumbers.map { if (added.isPrimary) it.copy(isPrimary = false) else it } + added
        // Unlike addEmailToProfile, the success result carries the number as built here rather
        // than the server's copy.
        return when (val result = upload(profile.copy(phoneNumbers = numbers))) {
            is ProfileOperationResult.Success -> PhoneNumberOperationResult.Success(added)
            is ProfileOperationResult.Error -> PhoneNumberOperationResult.Error(result.error)
        }
    }

    override suspend fun deletePhoneNumber(phoneNumberId: Uuid): PhoneNumberUpdateResult {
        val profile = profiles.value.find { p -> p.phoneNumbers.any { it.id == phoneNumberId } }
            ?: return PhoneNumberUpdateResult.Error(ProfileError.NotFound)
        val rest = profile.phoneNumbers.filter { it.id != phoneNumberId }
        // Same primary rule as deleteEmail. For example, [n1 primary, n2, n3] minus n1 gives [n2
        // primary, n3], and an empty remainder stays empty.
        val numbers = if (rest.none { it.isPrimary }) rest.mapIndexed { i, n -> n.copy(isPrimary = i == 0) } else rest
        return upload(profile.copy(phoneNumbers = numbers)).toPhoneUpdate()
    }

    override suspend fun updatePhoneNumber(phoneNumberId: Uuid, phoneNumber: String, isPrimary: Boolean): PhoneNumberUpdateResult {
        val profile = profiles.value.find { p -> p.phoneNumbers.any { it.id == phoneNumberId } }
            ?: return PhoneNumberUpdateResult.Error(ProfileError.NotFound)
        val numbers = profile.phoneNumbers.map {
            when {
                it.id == phoneNumberId -> it.copy(phoneNumber = phoneNumber, isPrimary = isPrimary)
                isPrimary -> it.copy(isPrimary = false)
                else -> it
            }
        }
        return upload(profile.copy(phoneNumbers = numbers)).toPhoneUpdate()
    }

    override suspend fun uploadProfileImage(profileId: Uuid, imagePath: String): ProfileImageUploadResult {
        // The whole image is read into memory and sent as Base64 text in the JSON body; a read
        // failure is not caught and reaches the caller.
        val file = java.io.File(imagePath)
        val body = kotlinx.serialization.json.buildJsonObject {
            put("fileName", kotlinx.serialization.json.JsonPrimitive(file.name))
            put("data", kotlinx.serialization.json.JsonPrimitive(java.util.Base64.getEncoder().encodeToString(file.readBytes())))
        }
        val response = try {
            api.call("POST", "/images", body, userData().accessToken)
        } catch (e: NetworkException) {
            return ProfileImageUploadResult.Error(ProfileError.Network)
        }
        // Any non-2xx status is Unknown here, including 401.
        if (!response.isSuccess) return ProfileImageUploadResult.Error(ProfileError.Unknown)
        // The url is null when the answer has no url field, and this method leaves the cached
        // profile unchanged.
        val url = api.json.parseToJsonElement(response.body).jsonObject["url"]?.jsonPrimitive?.content
        return ProfileImageUploadResult.Success(url)
    }

    /**
     * Fetches the profile again by id through refreshProfile and rewraps the result.
     */
    override suspend fun syncProfile(profileId: Uuid, accountId: Uuid, name: String, isDefault: Boolean): ProfileSyncResult =
        when (val result = refreshProfile(profileId)) {
            is ProfileOperationResult.Success -> ProfileSyncResult.Success(result.profile)
            is ProfileOperationResult.Error -> ProfileSyncResult.Error(result.error)
        }

    /** Changes this device's copy of a profile only. */
    fun updateLocally(profileId: Uuid, change: (Profile) -> Profile): Boolean {
        // No server call is made: the change is applied to the cached copy and saved. false means
        // the profile is not cached.
        val profile = profiles.value.find { it.id == profileId } ?: return false
        cache(change(profile))
        return true
    }

    /** Fetches one profile from the server into the local copy. */
    suspend fun refreshProfile(profileId: Uuid): ProfileOperationResult = try {
        val response = api.call("GET", "/profiles/$profileId", token = userData().accessToken)
        if (response.isSuccess) {
            ProfileOperationResult.Success(api.json.decodeFromString(Profile.serializer(), response.body).also(::cache))
        } else {
            // Statuses other than 401 become Unknown.
            ProfileOperationResult.Error(if (response.status == 401) ProfileError.Unauthorized else ProfileError.Unknown)
        }
    } catch (e: NetworkException) {
        ProfileOperationResult.Error(ProfileError.Network)
    }

    /** Stores [profile] on the server, which answers with what it keeps; that becomes the local copy. */
    private suspend fun upload(profile: Profile): ProfileOperationResult {
        val response = try {
            api.call("PUT", "/profiles/${profile.id}", api.json.encodeToJsonElement(Profile.serializer(), profile), userData().accessToken)
        } catch (e: NetworkException) {
            logger.e(e) { "Server unreachable" }
            return ProfileOperationResult.Error(ProfileError.Network)
        }
        if (!response.isSuccess) {
            // A rejected PUT other than 401 is reported as DatabaseError.
            return ProfileOperationResult.Error(if (response.status == 401) ProfileError.Unauthorized else ProfileError.DatabaseError)
        }
        // A body that does not decode as a Profile throws here and leaves the cache untouched.
        val stored = api.json.decodeFromString(Profile.serializer(), response.body)
        cache(stored)
        return ProfileOperationResult.Success(stored)
    }

    /**
     * Success drops the stored profile, so callers of the email edits see only success or the
     * error.
     */
    private fun ProfileOperationResult.toEmailUpdate() = when (this) {
        is ProfileOperationResult.Success -> EmailUpdateResult.Success
        is ProfileOperationResult.Error -> EmailUpdateResult.Error(error)
    }

    private fun ProfileOperationResult.toPhoneUpdate() = when (this) {
        is ProfileOperationResult.Success -> PhoneNumberUpdateResult.Success
        is ProfileOperationResult.Error -> PhoneNumberUpdateResult.Error(error)
    }

    /**
     * Replaces by id and moves the entry to the end: [P1, P2, P3] with P2 changed becomes [P1, P3,
     * P2'], and a profile not yet cached is simply appended.
     */
    private fun cache(profile: Profile) = save(profiles.value.filter { it.id != profile.id } + profile)

    @Synchronized
    private fun save(all: List<Profile>) {
        store.write(FILE, listSerializer, all)
        profiles.value = all
    }

    private companion object {
        const val FILE = "profiles.json"
        val EMAIL_REGEX = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    }
}
