/*
 * Holds the developer settings state and applies environment changes through
 * ApiEnvironmentRepository. The state starts as Content built from the repository's current
 * environment. An EnvironmentSelected intent marks the state as updating, stores the choice on the
 * IO dispatcher and then rebuilds Content. A failed store keeps the old choice and emits one error
 * side effect.
 */
package com.dalvifen.feature.devsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.domain.network.ApiEnvironmentRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.inject.annotations.Inject

/** Shows the API environment in use and stores the one the developer picks. */
@Inject
@ContributesViewModel(scope = ScreenScope::class)
class DeveloperSettingsViewModel(
    private val environmentRepository: ApiEnvironmentRepository,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {
    private val logger = Logger.withTag("DeveloperSettingsViewModel")

    /**
     * Loading is never set here: the first state is already Content, read once from the
     * repository's current environment value.
     */
    private val _uiState = MutableStateFlow<DeveloperSettingsContract.UiState>(
        DeveloperSettingsContract.UiState.Content(environmentRepository.environment.value, isUpdatingEnvironment = false),
    )
    val uiState: StateFlow<DeveloperSettingsContract.UiState> = _uiState.asStateFlow()

    /**
     * With no collector an emitted error is dropped; the one-slot buffer lets emit return without
     * waiting for a slow collector.
     */
    private val _sideEffects = MutableSharedFlow<DeveloperSettingsContract.SideEffect>(extraBufferCapacity = 1)
    val sideEffects: SharedFlow<DeveloperSettingsContract.SideEffect> = _sideEffects.asSharedFlow()

    fun onIntent(intent: DeveloperSettingsContract.Intent) {
        when (intent) {
            is DeveloperSettingsContract.Intent.EnvironmentSelected -> selectEnvironment(intent)
        }
    }

    private fun selectEnvironment(intent: DeveloperSettingsContract.Intent.EnvironmentSelected) {
        val current = _uiState.value as? DeveloperSettingsContract.UiState.Content ?: return
        // Selections are ignored while a store is in flight or when they match the current choice,
        // so at most one store runs at a time.
        if (current.isUpdatingEnvironment || current.selectedEnvironment == intent.environment) return
        _uiState.value = current.copy(isUpdatingEnvironment = true)
        viewModelScope.launch {
            val stored = try {
                withContext(dispatchers.io) { environmentRepository.setEnvironment(intent.environment) }
                true
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the view model is neither logged as a
                // failure nor reported as an error.
                throw e
            } catch (e: Exception) {
                logger.e(e) { "Failed to store the environment ${intent.environment}" }
                false
            }
            // The new state is built from the state captured before the launch: picking PRODUCTION
            // while STAGING is selected and failing to store leaves STAGING selected.
            _uiState.value = DeveloperSettingsContract.UiState.Content(
                selectedEnvironment = if (stored) intent.environment else current.selectedEnvironment,
                isUpdatingEnvironment = false,
            )
            if (!stored) {
                _sideEffects.emit(DeveloperSettingsContract.SideEffect.Error(DeveloperSettingsContract.ErrorType.ENVIRONMENT_UPDATE_FAILED))
            }
        }
    }
}
