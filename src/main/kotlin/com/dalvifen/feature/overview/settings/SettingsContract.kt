/*
 * Models the settings screen as one state, the user intents it accepts and the one-off side
 * effects it emits, all sealed so handlers can match each case exhaustively.
 */
package com.dalvifen.feature.overview.settings

import com.dalvifen.core.domain.theme.model.ThemeMode

object SettingsContract {

    sealed interface UiState {
        /**
         * Defaults give an idle screen: no logout in progress, developer settings hidden,
         * automatic theme.
         */
        data class Content(
            val isLoggingOut: Boolean = false,
            val isDeveloperSettingsVisible: Boolean = false,
            val themeMode: ThemeMode = ThemeMode.AUTOMATIC,
        ) : UiState
    }

    sealed interface SettingsIntent {
        data object Logout : SettingsIntent
        data object OpenDeveloperSettings : SettingsIntent
        data class ChangeTheme(val mode: ThemeMode) : SettingsIntent
    }

    sealed interface SideEffect {
        data object NavigateToDeveloperSettings : SideEffect
        data class Error(val type: ErrorType) : SideEffect
    }

    enum class ErrorType {
        UNKNOWN,
    }
}
