/*
 * Exposes the session as a state flow whose current value both readers return.
 */
package com.dalvifen.core.domain.user.data

import kotlinx.coroutines.flow.StateFlow

/** Keeps the session across restarts. */
abstract class UserDataStore {
    abstract val userDataFlow: StateFlow<UserData?>

    /**
     * Renamed on the JVM, where its getter would clash with getUserData().
     */
    @get:JvmName("currentUserData")
    val userData: UserData? get() = userDataFlow.value

    fun getUserData(): UserData? = userDataFlow.value

    abstract fun set(userData: UserData)

    abstract fun clear()
}
