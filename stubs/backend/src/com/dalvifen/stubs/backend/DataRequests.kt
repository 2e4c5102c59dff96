// Part of the backend stand-in (not the real service): the other apps' data requests, their
// approval with the profile's security code, and the apps each profile shared data with.
package com.dalvifen.stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** A request an app shows as a QR code, until a profile approves it or it expires. */
class DataRequest(val appId: String, val userCode: String, val app: JsonObject, val fields: List<JsonObject>, val expires: Long) {
    val multiFactorEnabled get() = app["multiFactorEnabled"]?.jsonPrimitive?.booleanOrNull == true
    val denied get() = app["denied"]?.jsonPrimitive?.booleanOrNull == true
    @Volatile var approved = false
}

class DataRequests {
    private val requests = ConcurrentHashMap<String, DataRequest>()

    /** Per profile and app: the app and the values shared with it. */
    val shared = ConcurrentHashMap<String, ConcurrentHashMap<String, JsonObject>>()

    /** Security codes already used, per profile, so none is taken twice. */
    private val usedCodes = ConcurrentHashMap<String, MutableSet<String>>()

    /** The other app creates a request: its name, icon, fields, multi-factor flag and lifetime. */
    fun create(body: JsonObject): Pair<Int, JsonElement> {
        val appId = body["appId"]?.jsonPrimitive?.content ?: UUID.randomUUID().toString()
        val userCode = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
        val expires = System.currentTimeMillis() + (body["expiresInSeconds"]?.jsonPrimitive?.longOrNull ?: 600L) * 1000
        val fields = body["fields"]!!.jsonArray.map { field ->
            JsonObject(field.jsonObject + ("id" to JsonPrimitive(UUID.randomUUID().toString())))
        }
        val app = JsonObject(body - "fields" - "appId")
        requests["$appId/$userCode"] = DataRequest(appId, userCode, app, fields, expires)
        return 201 to buildJsonObject {
            put("appId", appId)
            put("userCode", userCode)
            put("expires", expires)
            put("qrContent", "dalvifen://request?appId=$appId&userCode=$userCode&expires=$expires")
        }
    }

    private fun find(appId: String, userCode: String): DataRequest {
        val request = requests["$appId/$userCode"] ?: throw HttpError(404, "No such request")
        if (System.currentTimeMillis() > request.expires) throw HttpError(410, "EXPIRED")
        return request
    }

    /** The request as [profileId] sees it: each field with the values it shared with this app before. */
    fun forProfile(profileId: String, appId: String, userCode: String): Pair<Int, JsonElement> {
        val request = find(appId, userCode)
        val before = shared[profileId]?.get(appId)?.get("values")?.jsonObject
        return 200 to buildJsonObject {
            put("name", request.app["appName"] ?: JsonPrimitive(""))
            put("profileImage", request.app["appProfileImage"] ?: JsonPrimitive(""))
            put("multiFactorEnabled", request.multiFactorEnabled)
            put("fields", JsonArray(request.fields.map { field ->
                val history = before?.get(field.getValue("name").jsonPrimitive.content)
                JsonObject(field + ("history" to JsonArray(listOfNotNull(history))))
            }))
        }
    }

    /**
     * Takes the values for [profileId] with its security code when the app asks for one: a code used
     * before is rejected, one that is not the profile's current code does not match its secret.
     */
    fun approve(profileId: String, secret: String?, appId: String, userCode: String, body: JsonObject): JsonObject {
        val request = find(appId, userCode)
        if (request.approved) throw HttpError(409, "ALREADY_APPROVED")
        if (request.denied) throw HttpError(403, "DENIED")
        val values = body["requestedData"]?.jsonObject ?: throw HttpError(400, "No values")
        request.fields.filter { it["isRequired"]?.jsonPrimitive?.booleanOrNull == true }.forEach { field ->
            val name = field.getValue("name").jsonPrimitive.content
            if (values[name]?.jsonPrimitive?.content.isNullOrBlank()) throw HttpError(400, "Missing value for ${field.getValue("title").jsonPrimitive.content}")
        }
        if (request.multiFactorEnabled) {
            secret ?: throw HttpError(412, "MULTI_FACTOR_UNAVAILABLE")
            val code = body["securityCode"]?.jsonPrimitive?.content ?: throw HttpError(422, "SECURITY_CODE_MISMATCH")
            val used = usedCodes.getOrPut(profileId) { ConcurrentHashMap.newKeySet() }
            if (code in used) throw HttpError(422, "SECURITY_CODE_REJECTED")
            val window = System.currentTimeMillis() / 30_000
            if ((window - 1..window + 1).none { totp(secret, it) == code }) throw HttpError(422, "SECURITY_CODE_MISMATCH")
            used += code
        }
        request.approved = true
        val now = System.currentTimeMillis()
        val app = buildJsonObject {
            put("id", appId)
            put("name", request.app["appName"] ?: JsonPrimitive(""))
            put("image", request.app["appProfileImage"] ?: JsonPrimitive(""))
            put("websiteUrl", request.app["appDomainName"] ?: JsonPrimitive(""))
            put("profileId", profileId)
            put("createdAt", shared[profileId]?.get(appId)?.get("app")?.jsonObject?.get("createdAt") ?: JsonPrimitive(now))
            put("modifiedAt", now)
            put("lastSync", now)
        }
        val fields = buildJsonArray {
            request.fields.forEach { field ->
                values[field.getValue("name").jsonPrimitive.content]?.let { add(JsonObject(field + ("value" to it))) }
            }
        }
        shared.getOrPut(profileId) { ConcurrentHashMap() }[appId] = buildJsonObject {
            put("app", app)
            put("values", values)
            put("fields", fields)
        }
        return request.app
    }

    /** The apps [profileId] shared data with, each with the fields it shared. */
    fun apps(profileId: String): JsonElement = JsonArray(
        shared[profileId].orEmpty().values.map { entry ->
            buildJsonObject {
                put("app", entry.getValue("app"))
                put("userData", buildJsonObject { put("fields", entry.getValue("fields")) })
            }
        },
    )

    companion object {
        /** The RFC 6238 code of [secret] (Base64) for the 30-second [window]: six digits. */
        fun totp(secret: String, window: Long): String {
            val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(Base64.getDecoder().decode(secret), "HmacSHA1")) }
            val hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(window).array())
            val offset = hash.last().toInt() and 0x0f
            val binary = ((hash[offset].toInt() and 0x7f) shl 24) or ((hash[offset + 1].toInt() and 0xff) shl 16) or
                ((hash[offset + 2].toInt() and 0xff) shl 8) or (hash[offset + 3].toInt() and 0xff)
            return (binary % 1_000_000).toString().padStart(6, '0')
        }
    }
}
