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
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.core.domain.profile.model.ProfileOperationResult
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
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
    private val profiles = MutableStateFlow(store.read(FILE, listSerializer).orEmpty())

    override suspend fun getProfiles(): List<Profile> = getProfilesByAccountId(userData().accountId)

    /** Fetches the profiles from the server and refreshes the local copy. */
    override suspend fun getProfilesByAccountId(accountId: Uuid): List<Profile> {
        val response = api.call("GET", "/accounts/$accountId/profiles", token = userData().accessToken)
        if (!response.isSuccess) throw IOException("Profiles of $accountId: HTTP ${response.status}")
        val fetched = api.json.decodeFromString(listSerializer, response.body)
        save(profiles.value.filter { it.accountId != accountId } + fetched)
        return fetched
    }

    override suspend fun getActiveProfileId(): Uuid? = accountRepository.getAccountById(userData().accountId)?.activeProfileId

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
        return when {
            response.isSuccess -> {
                val profile = api.json.decodeFromString(Profile.serializer(), response.body)
                cache(profile)
                ProfileOperationResult.Success(profile)
            }
            response.status == 401 -> ProfileOperationResult.Error(ProfileError.Unauthorized)
            else -> ProfileOperationResult.Error(ProfileError.Unknown)
        }
    }

    override fun observeProfile(profileId: Uuid): Flow<Profile?> =
        profiles.map { all -> all.find { it.id == profileId } }.distinctUntilChanged()

    override suspend fun getProfileById(profileId: Uuid): Profile? = profiles.value.find { it.id == profileId }

    private fun cache(profile: Profile) = save(profiles.value.filter { it.id != profile.id } + profile)

    @Synchronized
    private fun save(all: List<Profile>) {
        store.write(FILE, listSerializer, all)
        profiles.value = all
    }

    private companion object {
        const val FILE = "profiles.json"
    }
}
