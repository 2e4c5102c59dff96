/*
 * Persists the theme choice in its own file and exposes it as a StateFlow read once at
 * construction, with a fallback when the file is absent.
 */
package com.dalvifen.core.data.theme

import co.touchlab.kermit.Logger
import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.domain.theme.model.ThemeMode
import com.dalvifen.core.domain.theme.repository.ThemeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.IOException

/** The theme in `theme.json`; AUTOMATIC until one is chosen. */
class ThemeRepositoryImpl(private val store: LocalStore) : ThemeRepository {
    private val state = MutableStateFlow(store.read(FILE, ThemeMode.serializer()) ?: ThemeMode.AUTOMATIC)

    override fun getThemeMode(): StateFlow<ThemeMode> = state.asStateFlow()

    /**
     * The file is written before the flow changes. An IOException from the write is logged and
     * returns false with the old mode kept, while other exceptions reach the caller.
     */
    override suspend fun setThemeMode(mode: ThemeMode): Boolean = try {
        store.write(FILE, ThemeMode.serializer(), mode)
        state.value = mode
        true
    } catch (e: IOException) {
        Logger.withTag("ThemeRepository").e(e) { "Could not store the theme" }
        false
    }

    private companion object {
        const val FILE = "theme.json"
    }
}
