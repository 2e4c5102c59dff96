/*
 * Keeps the signed-in user's UserData in one JSON file through LocalStore and mirrors it in a
 * StateFlow that is loaded from the file once, at construction. set and clear change the file
 * first, so if the file operation throws, the flow keeps its old value.
 */
package com.dalvifen.core.data.local

import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.core.domain.user.data.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The session, kept in `session.json`. */
class FileUserDataStore(private val store: LocalStore) : UserDataStore() {
    private val state = MutableStateFlow(store.read(FILE, UserData.serializer()))
    override val userDataFlow: StateFlow<UserData?> = state.asStateFlow()

    override fun set(userData: UserData) {
        store.write(FILE, UserData.serializer(), userData)
        state.value = userData
    }

    override fun clear() {
        store.delete(FILE)
        state.value = null
    }

    private companion object {
        const val FILE = "session.json"
    }
}
