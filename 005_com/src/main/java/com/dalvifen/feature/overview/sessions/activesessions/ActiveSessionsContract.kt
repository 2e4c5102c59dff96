package com.dalvifen.feature.overview.sessions.activesessions

import com.dalvifen.core.common.Uuid
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

internal object ActiveSessionsContract {
    sealed interface UiState {
        data object Loading : UiState

        /**
         * isRefreshing lets a refresh show over groups already listed instead of swapping them for
         * Loading.
         */
        data class Content(
            val sessionGroups: List<SessionGroupUiModel>,
            val isRefreshing: Boolean = false,
        ) : UiState
    }

    sealed interface Intent {
        data object Refresh : Intent

        data class TerminateSession(val sessionId: Uuid) : Intent

        data class SeeMoreClick(val appId: Uuid) : Intent
    }

    sealed interface SideEffect {
        data object SessionTerminated : SideEffect

        data object FailedToTerminate : SideEffect

        data object FailedToLoad : SideEffect

        data class NavigateToSessionDetail(
            val appId: Uuid,
            val appName: String,
        ) : SideEffect
    }

    /**
     * displayedSessions may be only part of the group, so totalSessionCount and hasMore are kept
     * separately rather than taken from its size.
     */
    data class SessionGroupUiModel(
        val appId: Uuid,
        val appName: String,
        val appDomainName: String,
        val appProfileImage: String?,
        val displayedSessions: List<SessionUiModel>,
        val totalSessionCount: Int,
        val hasMore: Boolean,
    )

    /**
     * The opt-in is required because kotlin.time.Instant is marked experimental.
     */
    @OptIn(ExperimentalTime::class)
    data class SessionUiModel(
        val id: Uuid,
        val appName: String,
        val appDomainName: String,
        val deviceId: String? = null,
        val deviceLabel: String? = null,
        val ipAddress: String,
        val countryCode: String,
        val browser: String,
        val os: String,
        val lastActive: Instant,
        val formattedLastActive: String,
    )
}
