package com.dalvifen.core.domain.theme.model

import kotlinx.serialization.Serializable

/** AUTOMATIC follows the system's light or dark setting. */
@Serializable
enum class ThemeMode { LIGHT, DARK, AUTOMATIC }
