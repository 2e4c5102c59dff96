package com.dalvifen.core.domain.session.repository

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.session.model.Session
import kotlinx.coroutines.flow.Flow

interface SessionRepository {
    /** The profile's sessions as last loaded; observing loads them. */
    fun observeSessions(profileId: Uuid): Flow<List<Session>>

    /** False when the server could not be asked. */
    suspend fun refreshSessions(profileId: Uuid): Boolean

    suspend fun terminateSession(sessionId: Uuid, profileId: Uuid): Boolean
}
