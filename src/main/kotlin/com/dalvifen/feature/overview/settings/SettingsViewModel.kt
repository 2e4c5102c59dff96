/*
 * Drives a settings screen: user intents come in through onIntent and are routed to logout,
 * developer-settings navigation or theme changes. Screen state is derived by combining a local
 * logging-out flag with the repository's theme mode into one StateFlow. One-off events such as
 * navigation and errors go out on a separate SharedFlow. Blocking work runs on the IO dispatcher
 * inside viewModelScope.
 */
package com.dalvifen.feature.overview.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.app.AppInfo
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.theme.model.ThemeMode
import com.dalvifen.core.domain.theme.repository.ThemeRepository
import com.dalvifen.core.domain.user.state.UserStateMonitor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.inject.annotations.Inject

@Inject
@ContributesViewModel
class SettingsViewModel(
    private val userStateMonitor: UserStateMonitor,
    private val dispatchers: DispatcherProvider,
    private val appInfo: AppInfo,
    private val themeRepository: ThemeRepository,
) : ViewModel() {
    private val logger = Logger.withTag("SettingsViewModel")

    private val isLoggingOut = MutableStateFlow(false)

    /**
     * Until the theme flow first emits, collectors see the initial value with ThemeMode.AUTOMATIC.
     * WhileSubscribed(5_000) keeps the upstream running for five seconds after the last collector
     * leaves, so a brief resubscription keeps the flow alive.
     */
    val uiState: StateFlow<SettingsContract.UiState.Content> =
        combine(
            isLoggingOut,
            themeRepository.getThemeMode(),
        ) { isLoggingOut, themeMode ->
            SettingsContract.UiState.Content(
                isLoggingOut = isLoggingOut,
                isDeveloperSettingsVisible = appInfo.isDebugBuild(),
                themeMode = themeMode,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue =
                SettingsContract.UiState.Content(
                    isDeveloperSettingsVisible = appInfo.isDebugBuild(),
                    themeMode = ThemeMode.AUTOMATIC,
                ),
        )
    /**
     * With no replay or buffer, an event emitted while nobody collects is lost.
     */
    private val _sideEffects = MutableSharedFlow<SettingsContract.SideEffect>()
    val sideEffects: SharedFlow<SettingsContract.SideEffect> = _sideEffects.asSharedFlow()

    fun onIntent(intent: SettingsContract.SettingsIntent) {
        when (intent) {
            SettingsContract.SettingsIntent.Logout -> handleLogout()
            SettingsContract.SettingsIntent.OpenDeveloperSettings -> handleOpenDeveloperSettings()
            is SettingsContract.SettingsIntent.ChangeTheme -> handleChangeTheme(intent.mode)
        }
    }

    private fun handleLogout() {
        viewModelScope.launch {
            // The flag is raised before the IO call so the screen can show progress.
            isLoggingOut.update { true }
            try {
                withContext(dispatchers.io) { userStateMonitor.logout() }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope is not swallowed by the general
                // Exception handler below.
                throw e
            } catch (e: Exception) {
                logger.e(e) { "Failed to logout" }
            } finally {
                // Runs on success, failure and cancellation alike, so the flag never stays true.
                isLoggingOut.update { false }
            }
        }
    }

    private fun handleOpenDeveloperSettings() {
        // Reads the cached value, which is the initial value if nobody is collecting; that value
        // still carries isDebugBuild, so the gate holds either way.
        val currentState = uiState.value
        if (!currentState.isDeveloperSettingsVisible) return

        viewModelScope.launch { _sideEffects.emit(SettingsContract.SideEffect.NavigateToDeveloperSettings) }
    }

    private fun handleChangeTheme(mode: ThemeMode) {
        viewModelScope.launch {
            // A successful save updates nothing here; the new mode appears only when getThemeMode
            // emits it.
            val saved = withContext(dispatchers.io) {
                themeRepository.setThemeMode(mode)
            }
            if (!saved) {
                logger.e { "Failed to persist theme mode=$mode" }
                _sideEffects.emit(
                    SettingsContract.SideEffect.Error(
                        SettingsContract.ErrorType.UNKNOWN,
                    ),
                )
            }
        }
    }
}
