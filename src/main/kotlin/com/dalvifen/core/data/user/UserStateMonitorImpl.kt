/*
 * Logging out wipes the stored user data first, then signals every collector of logoutEvents.
 */
package com.dalvifen.core.data.user

import com.dalvifen.core.domain.user.data.UserDataStore
import com.dalvifen.core.domain.user.state.UserStateMonitor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UserStateMonitorImpl(private val userDataStore: UserDataStore) : UserStateMonitor {
    /**
     * One buffer slot lets emit return at once while a collector is busy; with no collectors the
     * event is dropped, not kept.
     */
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    override val logoutEvents: SharedFlow<Unit> = events.asSharedFlow()

    override suspend fun logout() {
        userDataStore.clear()
        events.emit(Unit)
    }
}
