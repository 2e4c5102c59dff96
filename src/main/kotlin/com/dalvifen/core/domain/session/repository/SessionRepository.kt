/*
 * Contract for a profile's sign-ins to other apps: observe them, refresh them from the server, and
 * end one.
 */
package com.dalvifen.core.domain.session.repository

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.session.model.Session
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface SessionRepository {
    /** The profile's sessions as last loaded; observing loads them. */
    fun observeSessions(profileId: Uuid): Flow<List<Session>>

    /**
     * A default filter over observeSessions that keeps its order; implementations may override it.
     */
    fun observeSessionsByApp(profileId: Uuid, appId: Uuid): Flow<List<Session>> =
        observeSessions(profileId).map { sessions -> sessions.filter { it.appId == appId } }

    /** False when the server could not be asked. */
    suspend fun refreshSessions(profileId: Uuid): Boolean

    suspend fun terminateSession(sessionId: Uuid, profileId: Uuid): Boolean
}
