/*
 * Defines the developer settings screen's states, its single intent and its error side effect;
 * Content carries the selected API environment and whether a change is being stored.
 */
package com.dalvifen.feature.devsettings

import com.dalvifen.core.domain.network.ApiEnvironment

object DeveloperSettingsContract {
    sealed interface UiState {
        data object Loading : UiState

        data class Content(
            val selectedEnvironment: ApiEnvironment,
            val isUpdatingEnvironment: Boolean,
        ) : UiState
    }

    sealed interface Intent {
        data class EnvironmentSelected(val environment: ApiEnvironment) : Intent
    }

    sealed interface SideEffect {
        data class Error(val type: ErrorType) : SideEffect
    }

    enum class ErrorType { ENVIRONMENT_UPDATE_FAILED }
}
