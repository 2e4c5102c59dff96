/*
 * Declares a suspending logout and a stream of logout events for observers.
 */
package com.dalvifen.core.domain.user.state

import kotlinx.coroutines.flow.SharedFlow

/** Ends the session; the program follows [logoutEvents] back to its start. */
interface UserStateMonitor {
    val logoutEvents: SharedFlow<Unit>

    suspend fun logout()
}
