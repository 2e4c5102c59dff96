package com.dalvifen.core.data.mfa

import co.touchlab.kermit.Logger
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.data.network.NetworkException
import com.dalvifen.core.data.network.ProvisionMfaRequest
import com.dalvifen.core.data.network.ProvisionMfaResponse
import com.dalvifen.core.domain.mfa.model.ProvisionMfaResult
import com.dalvifen.core.domain.mfa.repository.MfaRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.encodeToJsonElement

/** Each profile's TOTP secret, agreed with the server and kept in `mfa.json`. */
class MfaRepositoryImpl(
    private val api: ApiClient,
    private val store: LocalStore,
    private val userData: () -> UserData,
) : MfaRepository {
    private val logger = Logger.withTag("MfaRepository")
    private val serializer = MapSerializer(String.serializer(), String.serializer())

    override suspend fun provisionProfile(profileId: Uuid, profileName: String): ProvisionMfaResult {
        val response = try {
            api.call("POST", "/profiles/$profileId/mfa", api.json.encodeToJsonElement(ProvisionMfaRequest(profileName)), userData().accessToken)
        } catch (e: NetworkException) {
            logger.e(e) { "Server unreachable" }
            return ProvisionMfaResult.Error.Network
        }
        return when {
            response.isSuccess -> {
                val secret = api.json.decodeFromString(ProvisionMfaResponse.serializer(), response.body).secret
                store.write(FILE, serializer, secrets() + (profileId.toString() to secret))
                ProvisionMfaResult.Success
            }
            response.status == 401 -> ProvisionMfaResult.Error.Unauthorized
            else -> ProvisionMfaResult.Error.Unknown("HTTP ${response.status}")
        }
    }

    private fun secrets(): Map<String, String> = store.read(FILE, serializer).orEmpty()

    private companion object {
        const val FILE = "mfa.json"
    }
}
