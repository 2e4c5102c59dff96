package com.dalvifen.core.domain.session.model

import com.dalvifen.core.common.Uuid
import kotlin.time.Instant

/** Another app's sign-in with a profile, as the server keeps it. */
data class Session(
    val id: Uuid,
    val appId: Uuid,
    val appName: String,
    val appDomainName: String,
    val appProfileImage: String?,
    val deviceId: String?,
    val deviceName: String?,
    val ipAddress: String,
    val countryCode: String,
    val browser: String,
    val os: String,
    val lastActive: Instant,
)

/** One app's sessions, the latest first. */
data class SessionGroup(
    val sessions: List<Session>,
    val appName: String,
    val appDomainName: String,
    val appProfileImage: String?,
    val totalSessionCount: Int,
)
