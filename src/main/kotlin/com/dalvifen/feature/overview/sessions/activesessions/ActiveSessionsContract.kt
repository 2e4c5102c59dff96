/*
 * Defines the active-sessions screen contract: its loading or content state, the user intents,
 * one-shot side effects and display models, plus mappers from domain sessions into those models. A
 * session group keeps only its first few sessions for display, mapping each through the session
 * mapper. That mapper formats the last-active time against the system clock at the moment of
 * mapping, so the label does not change until the data is mapped again.
 */
package com.dalvifen.feature.overview.sessions.activesessions

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.session.model.Session
import com.dalvifen.core.domain.session.model.SessionGroup
import kotlinx.collections.immutable.toImmutableList
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

object ActiveSessionsContract {
    sealed interface UiState {
        data object Loading : UiState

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

    data class SessionGroupUiModel(
        val appId: Uuid,
        val appName: String,
        val appDomainName: String,
        val appProfileImage: String?,
        val displayedSessions: List<SessionUiModel>,
        val totalSessionCount: Int,
        val hasMore: Boolean,
    )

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

// Mappers to Ui-model
fun SessionGroup.toUiModel(maxDisplayed: Int = 3): ActiveSessionsContract.SessionGroupUiModel {
    // The displayed list is capped, but hasMore compares totalSessionCount with the cap rather
    // than with the list size: a total of 5 with a cap of 3 shows 3 and sets hasMore to true.
    val displayedSessions = sessions.take(maxDisplayed).map { it.toUiModel() }.toImmutableList()
    // appId comes from the first session, so an empty sessions list makes first() throw.
    return ActiveSessionsContract.SessionGroupUiModel(
        appId = sessions.first().appId,
        appName = appName,
        appDomainName = appDomainName,
        appProfileImage = appProfileImage,
        displayedSessions = displayedSessions,
        totalSessionCount = totalSessionCount,
        hasMore = totalSessionCount > maxDisplayed,
    )
}

/**
 * Blank device names become null, so deviceLabel is either null or non-blank.
 */
fun Session.toUiModel(): ActiveSessionsContract.SessionUiModel {

    return ActiveSessionsContract.SessionUiModel(
        id = id,
        appName = appName,
        appDomainName = appDomainName,
        deviceId = deviceId,
        deviceLabel = deviceName?.takeIf { it.isNotBlank() },
        ipAddress = ipAddress,
        countryCode = countryCode,
        browser = browser,
        os = os,
        lastActive = lastActive,
        formattedLastActive = formatLastActive(lastActive),
    )
}

// Relative time formatting
internal fun formatLastActive(instant: Instant): String {
    // An instant in the future gives a negative difference, which falls into "Just now".
    val now = Clock.System.now()
    val diff = now - instant

    return when {
        diff.inWholeMinutes < 1 -> "Just now"
        diff.inWholeMinutes < 60 -> "${diff.inWholeMinutes}m ago"
        diff.inWholeHours < 24 -> "${diff.inWholeHours}h ago"
        diff.inWholeDays < 7 -> "${diff.inWholeDays}d ago"
        // Integer division truncates, so 20 days gives "2w ago" and 45 days gives "1mo ago".
        diff.inWholeDays < 30 -> "${diff.inWholeDays / 7}w ago"
        else -> "${diff.inWholeDays / 30}mo ago"
    }
}
