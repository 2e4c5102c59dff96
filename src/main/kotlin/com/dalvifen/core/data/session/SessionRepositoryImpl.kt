/*
 * Fetches each profile's sessions from the server into an in-memory map keyed by profile id,
 * converting the server's records to Session. observeSessions refreshes on every new collection
 * and then emits that profile's list from the map. terminateSession removes a session locally only
 * after the server accepts the deletion.
 */
package com.dalvifen.core.data.session

import co.touchlab.kermit.Logger
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.data.network.NetworkException
import com.dalvifen.core.domain.session.model.Session
import com.dalvifen.core.domain.session.repository.SessionRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.time.Instant

/**
 * Property names match the server's JSON keys. The nullable ones default to null when absent, and
 * lastActive is epoch milliseconds.
 */
@Serializable
private class SessionDto(
    val id: String,
    val appId: String,
    val appName: String,
    val appDomainName: String,
    val appProfileImage: String? = null,
    val deviceId: String? = null,
    val deviceName: String? = null,
    val ipAddress: String,
    val countryCode: String,
    val browser: String,
    val os: String,
    val lastActive: Long,
)

/** The sessions the server keeps for each profile, held in memory once loaded. */
class SessionRepositoryImpl(
    private val api: ApiClient,
    private val userData: () -> UserData,
) : SessionRepository {
    private val logger = Logger.withTag("SessionRepository")
    private val sessions = MutableStateFlow<Map<Uuid, List<Session>>>(emptyMap())

    /**
     * Emits an empty list until a refresh succeeds. A network failure or rejected status during
     * the refresh is not raised, so the flow still emits.
     */
    override fun observeSessions(profileId: Uuid): Flow<List<Session>> =
        sessions.onStart { refreshSessions(profileId) }.map { it[profileId].orEmpty() }

    override suspend fun refreshSessions(profileId: Uuid): Boolean = try {
        val response = api.call("GET", "/profiles/$profileId/sessions", token = userData().accessToken)
        if (response.isSuccess) {
            val loaded = api.json.decodeFromString(ListSerializer(SessionDto.serializer()), response.body).map { it.toSession() }
            // Replaces this profile's list and leaves other profiles' lists as they are. A non-2xx
            // status keeps the old list and returns false.
            sessions.value += (profileId to loaded)
        }
        response.isSuccess
    } catch (e: NetworkException) {
        logger.e(e) { "Server unreachable" }
        false
    }

    override suspend fun terminateSession(sessionId: Uuid, profileId: Uuid): Boolean = try {
        val response = api.call("DELETE", "/profiles/$profileId/sessions/$sessionId", token = userData().accessToken)
        if (response.isSuccess) sessions.value += (profileId to sessions.value[profileId].orEmpty().filter { it.id != sessionId })
        response.isSuccess
    } catch (e: NetworkException) {
        logger.e(e) { "Server unreachable" }
        false
    }

    /**
     * Uuid.parse throws on a malformed id, and refreshSessions catches only NetworkException, so
     * that error reaches the caller.
     */
    private fun SessionDto.toSession() = Session(
        Uuid.parse(id), Uuid.parse(appId), appName, appDomainName, appProfileImage, deviceId, deviceName,
        ipAddress, countryCode, browser, os, Instant.fromEpochMilliseconds(lastActive),
    )
}
