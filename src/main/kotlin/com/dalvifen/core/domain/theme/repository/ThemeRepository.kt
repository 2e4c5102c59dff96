/*
 * Streams the chosen theme mode and stores a new one, reporting whether storing succeeded.
 */
package com.dalvifen.core.domain.theme.repository

import com.dalvifen.core.domain.theme.model.ThemeMode
import kotlinx.coroutines.flow.Flow

interface ThemeRepository {
    fun getThemeMode(): Flow<ThemeMode>

    /** False when the choice could not be stored. */
    suspend fun setThemeMode(mode: ThemeMode): Boolean
}
