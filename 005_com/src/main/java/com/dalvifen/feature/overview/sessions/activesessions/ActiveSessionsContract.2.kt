package com.dalvifen.feature.overview.sessions.activesessions

import com.dalvifen.core.domain.session.model.Session
import com.dalvifen.core.domain.session.model.SessionGroup
import kotlinx.collections.immutable.toImmutableList
import kotlin.time.Clock
import kotlin.time.Instant

// Mappers to Ui-model
fun SessionGroup.toUiModel(maxDisplayed: Int = 3): ActiveSessionsContract.SessionGroupUiModel {
    // Only the first maxDisplayed sessions are mapped; hasMoreSessions compares the total count,
    // not this list's size.
    val displayedSessions = sessions.take(maxDisplayed).map { it.toUiModel() }.toImmutableList()
    // Sessions must not be empty, since appId comes from first(), which throws on an empty list.
    return ActiveSessionsContract.SessionGroupUiModel(
        appId = sessions.first().appId,
        appName = appName,
        appDomainName = appDomainName,
        appLogo = appProfileImage,
        sessions = displayedSessions,
        totalSessionCount = totalSessionCount,
        hasMoreSessions = totalSessionCount > maxDisplayed,
    )
}

fun Session.toUiModel(): ActiveSessionsContract.SessionUiModel {

    return ActiveSessionsContract.SessionUiModel(
        id = id,
        platformName = appName,
        platformDomain = appDomainName,
        deviceId = deviceId,
        deviceName = deviceName?.takeIf { it.isNotBlank() },
        ipAddress = ipAddress,
        countryCode = countryCode,
        browser = browser,
        operatingSystem = os,
        lastActiveAt = lastActive,
        lastActiveText = formatLastActive(lastActive),
    )
}

// Relative time formatting
private fun formatLastActive(instant: Instant): String {
    // The text is fixed from the clock at mapping time and does not refresh by itself.
    val now = Clock.System.now()
    val diff = now - instant

    return when {
        // A future instant gives a negative diff and also shows "Just now".
        diff.inWholeMinutes < 1 -> "Just now"
        diff.inWholeMinutes < 60 -> "${diff.inWholeMinutes}m ago"
        diff.inWholeHours < 24 -> "${diff.inWholeHours}h ago"
        diff.inWholeDays < 7 -> "${diff.inWholeDays}d ago"
        // Integer division: 20 days shows "2w ago", and 45 days falls through to "1mo ago".
        diff.inWholeDays < 30 -> "${diff.inWholeDays / 7}w ago"
        else -> "${diff.inWholeDays / 30}mo ago"
    }
}
