/*
 * Passes results between screens as id-tagged pairs on one shared flow. put emits a pair only
 * while its key is active, and consumingFlow filters the pairs by id and casts each value back to
 * the key's type.
 */
package com.dalvifen.core.presentation.ui.navigation.result

import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer

/** Names a result one screen hands another; it counts only while [isActive]. */
class ScreenResultKey<T>(val id: String, val serializer: KSerializer<T>, val isActive: () -> Boolean)

/** Carries results between screens in memory. */
class ScreenResultStore {
    /**
     * There is no replay, so a result put while nobody collects is lost. Up to 16 results wait in
     * the buffer for slow collectors.
     */
    private val results = MutableSharedFlow<Pair<String, Any?>>(extraBufferCapacity = 16)

    /** The results put for [key] from now on. */
    @Suppress("UNCHECKED_CAST")
    fun <T> consumingFlow(key: ScreenResultKey<T>): Flow<T> = results.filter { it.first == key.id }.map { it.second as T }

    fun <T> put(key: ScreenResultKey<T>, value: T) {
        // tryEmit never suspends; when the buffer is full it returns false and the result is
        // dropped.
        if (key.isActive()) results.tryEmit(key.id to value)
    }
}

val LocalScreenResultStore = staticCompositionLocalOf { ScreenResultStore() }
