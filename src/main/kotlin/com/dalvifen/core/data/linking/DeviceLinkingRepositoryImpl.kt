/*
 * Drives linking a new device to an account through the server. The new device calls createLink
 * with its public keys and polls getStatus. An already signed-in device approves with a signed
 * payload, after which the new device sees Approved and calls claim to receive its session tokens.
 * Every non-success response becomes a LinkRefusedException, marked expired on HTTP 410, and reply
 * fields are read by name.
 */
package com.dalvifen.core.data.linking

import com.dalvifen.core.data.device.DeviceIdentity
import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.data.network.ApiResponse
import com.dalvifen.core.domain.linking.DeviceLinkingRepository
import com.dalvifen.core.domain.linking.LinkRefusedException
import com.dalvifen.core.domain.linking.LinkStatus
import com.dalvifen.core.domain.linking.LinkTicket
import com.dalvifen.core.domain.linking.LinkedSession
import com.dalvifen.core.domain.user.data.UserDataStore
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

class DeviceLinkingRepositoryImpl(
    private val api: ApiClient,
    private val userDataStore: UserDataStore,
    private val device: DeviceIdentity,
) : DeviceLinkingRepository {
    override suspend fun createLink(devicePublicKey: String, encryptionPublicKey: String): LinkTicket {
        val body = buildJsonObject {
            put("devicePublicKey", devicePublicKey)
            put("encryptionPublicKey", encryptionPublicKey)
            // The session the approving device asks for is this device's.
            put("deviceId", device.id)
            put("deviceName", device.name)
        }
        // Sent without an access token, unlike approve and claim.
        val json = api.call("POST", "/links", body).orRefuse()
        return LinkTicket(json.string("linkId"), json["expiresAt"]!!.jsonPrimitive.long)
    }

    override suspend fun getStatus(linkId: String): LinkStatus {
        val json = api.call("GET", "/links/$linkId").orRefuse()
        // Any status string other than the three known ones, including one the code does not know,
        // reads as Expired.
        return when (json.string("status")) {
            "PENDING" -> LinkStatus.Pending
            "SCANNED" -> LinkStatus.Scanned
            "APPROVED" -> LinkStatus.Approved(json.string("payload"), json.string("signature"), json.string("signerPublicKey"))
            else -> LinkStatus.Expired
        }
    }

    override suspend fun claim(linkId: String): LinkedSession {
        // The token is attached only when a session is stored; otherwise the call goes out without
        // one.
        val json = api.call("POST", "/links/$linkId/claim", token = userDataStore.getUserData()?.accessToken).orRefuse()
        return LinkedSession(json.string("accountId"), json.string("accessToken"), json.string("refreshToken"))
    }

    override suspend fun approve(linkId: String, payload: String, signature: String, signerPublicKey: String) {
        val body = buildJsonObject { put("payload", payload); put("signature", signature); put("signerPublicKey", signerPublicKey) }
        // The reply is parsed but not used; only a refusal matters.
        api.call("POST", "/links/$linkId/approve", body, userDataStore.getUserData()?.accessToken).orRefuse()
    }

    private fun ApiResponse.orRefuse(): JsonObject {
        // Only 410 marks the refusal as expired; every other failure status does not.
        if (!isSuccess) throw LinkRefusedException(expired = status == 410, "HTTP $status: $body")
        return api.json.parseToJsonElement(body).jsonObject
    }

    /**
     * A missing field throws NullPointerException, and a JSON null yields the text "null".
     */
    private fun JsonObject.string(name: String): String = this[name]!!.jsonPrimitive.content
}
