/*
 * Reshapes a profile's session flow for screens: grouped by app, or one app's sessions, both
 * newest first.
 */
package com.dalvifen.core.domain.session.usecase

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.session.model.Session
import com.dalvifen.core.domain.session.model.SessionGroup
import com.dalvifen.core.domain.session.repository.SessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import me.tatarka.inject.annotations.Inject

/** The profile's sessions grouped by app, the most recently active app first. */
@Inject
class ObserveSessionGroupsUseCase(private val sessionRepository: SessionRepository) {
    /**
     * Sorting before groupBy puts each group newest first, and since groupBy keeps first-seen
     * order, the app with the latest session leads. Sessions A at 10, B at 20 and A at 30 give A
     * [30, 10], then B [20]. Each group's name, domain and image come from its newest session.
     */
    operator fun invoke(profileId: Uuid): Flow<List<SessionGroup>> = sessionRepository.observeSessions(profileId).map { sessions ->
        sessions.sortedByDescending { it.lastActive }.groupBy { it.appId }.values.map { app ->
            SessionGroup(app, app.first().appName, app.first().appDomainName, app.first().appProfileImage, app.size)
        }
    }
}

/** One app's sessions of the profile, the latest first. */
@Inject
class GetSessionsByAppUseCase(private val sessionRepository: SessionRepository) {
    /**
     * Unlike observeSessionsByApp, this sorts by lastActive.
     */
    operator fun invoke(profileId: Uuid, appId: Uuid): Flow<List<Session>> =
        sessionRepository.observeSessions(profileId).map { sessions ->
            sessions.filter { it.appId == appId }.sortedByDescending { it.lastActive }
        }
}
