/*
 * Obtains a TOTP secret for a profile from the server, stores it in mfa.json, and turns the
 * current secret into six-digit codes for 30-second windows. The file holds one flat string map:
 * each profile id maps to its Base64 secret, and the CURRENT key maps to the profile id whose
 * secret generateCode and clearSecret use. provisionProfile must therefore succeed before any code
 * can be made. The consumed code lives only in memory and is lost with this object.
 */
package com.dalvifen.core.data.mfa

import co.touchlab.kermit.Logger
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.data.network.NetworkException
import com.dalvifen.core.data.network.ProvisionMfaRequest
import com.dalvifen.core.data.network.ProvisionMfaResponse
import com.dalvifen.core.domain.mfa.model.ConsumedMfaCode
import com.dalvifen.core.domain.mfa.model.GenerateMfaCodeResult
import com.dalvifen.core.domain.mfa.model.ProvisionMfaResult
import java.nio.ByteBuffer
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.dalvifen.core.domain.mfa.repository.MfaRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Each profile's TOTP secret, agreed with the server and kept in `mfa.json`; the one provisioned last
 * gives the security codes.
 */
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
                // Re-reads the whole map and writes it back. Provisioning again replaces that
                // profile's secret, and the provisioned profile always becomes the current one.
                store.write(FILE, serializer, secrets() + (profileId.toString() to secret) + (CURRENT to profileId.toString()))
                ProvisionMfaResult.Success
            }
            response.status == 401 -> ProvisionMfaResult.Error.Unauthorized
            else -> ProvisionMfaResult.Error.Unknown("HTTP ${response.status}")
        }
    }

    private fun secrets(): Map<String, String> = store.read(FILE, serializer).orEmpty()

    private val consumed = MutableStateFlow<ConsumedMfaCode?>(null)

    override suspend fun generateCode(): GenerateMfaCodeResult {
        val secrets = secrets()
        // Two lookups: CURRENT gives a profile id, and that id gives the secret. A missing pointer
        // or a missing secret both give SecretNotFound.
        val secret = secrets[secrets[CURRENT]] ?: return GenerateMfaCodeResult.Error.SecretNotFound
        val key = runCatching { Base64.getDecoder().decode(secret) }.getOrNull()?.takeIf { it.isNotEmpty() }
            ?: return GenerateMfaCodeResult.Error.InvalidSecret
        // Window counter from Unix time. For example, at 95_000 ms it is 95_000 / 30_000 = 3, and
        // the window starts at 3 * 30 * 1000 = 90_000 ms, which is the second value returned.
        val window = System.currentTimeMillis() / (PERIOD_SECONDS * 1000L)
        // ByteBuffer writes the counter as eight big-endian bytes, and those bytes are the message
        // HMAC-SHA1 signs.
        val hash = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
            .doFinal(ByteBuffer.allocate(Long.SIZE_BYTES).putLong(window).array())
        // RFC 4226 dynamic truncation to six digits.
        val offset = hash.last().toInt() and 0x0f
        // HMAC-SHA1 gives 20 bytes and offset is at most 15, so the four bytes read always fit.
        // For example, 1_234_567_890 % 1_000_000 gives 567890, and 42 is padded to 000042.
        val binary = ByteBuffer.wrap(hash, offset, Int.SIZE_BYTES).int and 0x7fffffff
        return GenerateMfaCodeResult.Success((binary % 1_000_000).toString().padStart(6, '0'), window * PERIOD_SECONDS * 1000L, PERIOD_SECONDS)
    }

    override fun observeConsumedCode(): StateFlow<ConsumedMfaCode?> = consumed.asStateFlow()

    /**
     * Only records the code and its window for observers of observeConsumedCode; nothing is
     * written to mfa.json.
     */
    override suspend fun markCodeConsumed(code: String, windowStartMillis: Long) {
        consumed.value = ConsumedMfaCode(code, windowStartMillis)
    }

    override suspend fun clearSecret() {
        val secrets = secrets()
        store.write(FILE, serializer, secrets - CURRENT - secrets[CURRENT].orEmpty())
    }

    private companion object {
        const val FILE = "mfa.json"
        const val CURRENT = "current"
        const val PERIOD_SECONDS = 30
    }
}
