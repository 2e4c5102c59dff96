/*
 * Talks to the server about apps that ask a profile for data: it fetches and approves single
 * requests and keeps an in-memory cache of each profile's shared apps. The cache is one StateFlow
 * keyed by profile id. observeApps refreshes it from the server on every new collection, and a
 * successful approval refreshes it too, so every observer of that profile sees the new list. The
 * access token is read through userData on each call, so it follows token refreshes.
 */
package com.dalvifen.core.data.app

import co.touchlab.kermit.Logger
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.data.network.NetworkException
import com.dalvifen.core.domain.app.model.App
import com.dalvifen.core.domain.app.model.AppDataApprovalRequest
import com.dalvifen.core.domain.app.model.AppDataApprovalResult
import com.dalvifen.core.domain.app.model.AppDataRequestInfo
import com.dalvifen.core.domain.app.model.AppField
import com.dalvifen.core.domain.app.model.AppUserData
import com.dalvifen.core.domain.app.model.AppWithUserData
import com.dalvifen.core.domain.app.model.ApprovalErrorReason
import com.dalvifen.core.domain.app.repository.AppsRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Wire form of an app; the times are epoch milliseconds and the ids are strings that refreshApps
 * parses into Uuid.
 */
@Serializable
private class AppDto(
    val id: String,
    val name: String,
    val image: String? = null,
    val websiteUrl: String,
    val profileId: String,
    val createdAt: Long,
    val modifiedAt: Long,
    val lastSync: Long,
)

/**
 * One entry of the apps list; userData is null when the server sends none.
 */
@Serializable
private class SharedAppDto(val app: AppDto, val userData: AppUserData? = null)

/** The server's data requests and the apps each profile shared data with. */
class AppsRepositoryImpl(
    private val api: ApiClient,
    private val userData: () -> UserData,
) : AppsRepository {
    private val logger = Logger.withTag("AppsRepository")
    /**
     * Apps per profile id; a profile has no entry until its first successful load.
     */
    private val apps = MutableStateFlow<Map<Uuid, List<AppWithUserData>>>(emptyMap())

    /**
     * Cold flow: each collection makes one GET and emits once, null for any non-success status; an
     * exception from api.call is not caught and ends the flow.
     */
    override fun observeAppRequest(appId: Uuid, userCode: String, profileId: Uuid): Flow<AppDataRequestInfo?> = flow {
        val response = api.call("GET", "/profiles/$profileId/requests/$appId/$userCode", token = userData().accessToken)
        emit(if (response.isSuccess) api.json.decodeFromString(AppDataRequestInfo.serializer(), response.body) else null)
    }

    override suspend fun approveDataRequest(request: AppDataApprovalRequest): AppDataApprovalResult {
        val body = buildJsonObject {
            // Each requested field key maps to its value as a JSON primitive.
            put("requestedData", JsonObject(request.requestedData.mapValues { JsonPrimitive(it.value) }))
            // With no security code the key is left out, not sent as null.
            request.securityCode?.let { put("securityCode", it) }
        }
        val response = try {
            api.call("POST", "/profiles/${request.profileId}/requests/${request.appId}/${request.userCode}/approve", body, userData().accessToken)
        } catch (e: NetworkException) {
            logger.e(e) { "Server unreachable" }
            return AppDataApprovalResult.Error(ApprovalErrorReason.NetworkError)
        }
        if (response.isSuccess) {
            // Refreshes before returning so observers of this profile already see the newly shared
            // app when Success arrives.
            refreshApps(request.profileId)
            return AppDataApprovalResult.Success
        }
        // Reads the body's error string; a body that is not a JSON object, or has no such key,
        // yields an empty string.
        val error = runCatching { api.json.parseToJsonElement(response.body).jsonObject["error"]?.jsonPrimitive?.content }.getOrNull().orEmpty()
        return AppDataApprovalResult.Error(
            when (response.status) {
                400 -> ApprovalErrorReason.BadRequest(error)
                401 -> ApprovalErrorReason.Unauthorized
                403 -> ApprovalErrorReason.Denied
                404 -> ApprovalErrorReason.InvalidRequestData
                409 -> ApprovalErrorReason.AlreadyApproved
                410 -> ApprovalErrorReason.ExpiredRequest
                412 -> ApprovalErrorReason.MultiFactorUnavailable
                // Splits on the error text: only exactly SECURITY_CODE_REJECTED maps to
                // SecurityCodeRejected, and anything else, including an empty string, maps to
                // SecurityCodeMismatch.
                422 -> if (error == "SECURITY_CODE_REJECTED") ApprovalErrorReason.SecurityCodeRejected else ApprovalErrorReason.SecurityCodeMismatch
                in 500..599 -> ApprovalErrorReason.ServerError
                else -> ApprovalErrorReason.Unknown
            },
        )
    }

    /**
     * onStart runs the refresh before the cached map is collected, so a new collector starts with
     * fresh data; the map is narrowed to this profile, and an absent profile gives an empty list.
     */
    override fun observeApps(profileId: Uuid): Flow<List<AppWithUserData>> =
        apps.onStart { refreshApps(profileId) }.map { it[profileId].orEmpty() }

    /**
     * Null when the profile has no app with that id.
     */
    override fun observeAppWithUserData(profileId: Uuid, appId: Uuid): Flow<AppWithUserData?> =
        observeApps(profileId).map { list -> list.find { it.app.id == appId } }

    /**
     * Empty when the app is missing or has no user data.
     */
    override fun observeFieldValues(profileId: Uuid, appId: Uuid): Flow<List<AppField>> =
        observeAppWithUserData(profileId, appId).map { it?.userData?.fields.orEmpty() }

    /** Loads the profile's apps from the server; an unreachable server leaves the ones loaded before. */
    private suspend fun refreshApps(profileId: Uuid) {
        try {
            val response = api.call("GET", "/profiles/$profileId/apps", token = userData().accessToken)
            // A non-success status aborts the load with an IOException and leaves the cache
            // unchanged.
            if (!response.isSuccess) throw java.io.IOException("Apps of $profileId: HTTP ${response.status}")
            val loaded = api.json.decodeFromString(ListSerializer(SharedAppDto.serializer()), response.body).map { shared ->
                val app = shared.app
                AppWithUserData(
                    App(
                        Uuid.parse(app.id), app.name, app.image?.ifEmpty { null }, app.websiteUrl, Uuid.parse(app.profileId),
                        Instant.fromEpochMilliseconds(app.createdAt), Instant.fromEpochMilliseconds(app.modifiedAt), Instant.fromEpochMilliseconds(app.lastSync),
                    ),
                    shared.userData,
                )
            }
            // Replaces only this profile's entry, leaving the other profiles' lists as they were,
            // and the StateFlow emits the new map.
            apps.value += (profileId to loaded)
        } catch (e: NetworkException) {
            logger.e(e) { "Server unreachable" }
            // A profile's first load has nothing to fall back on, so its network failure reaches
            // the caller.
            if (profileId !in apps.value) throw e
        }
    }
}
