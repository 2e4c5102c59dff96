/*
 * Exposes the active profile's apps as a state flow that restarts whenever retry bumps a counter.
 * Each run starts at Loading and maps the repository's list to Empty or Content. A run ends at
 * Error when the flow fails.
 */
package com.dalvifen.feature.apps.apps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.app.model.AppWithUserData
import com.dalvifen.core.domain.app.repository.AppsRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import me.tatarka.inject.annotations.Inject

/** The apps the active profile shared data with. */
@Inject
@ContributesViewModel
class AppsViewModel(
    appsRepository: AppsRepository,
    userData: UserData.AccountWithProfile,
) : ViewModel() {
    sealed interface UiState {
        data object Loading : UiState
        data object Empty : UiState
        data class Content(val apps: List<AppWithUserData>) : UiState
        data object Error : UiState
    }

    private val logger = Logger.withTag("AppsViewModel")
    /**
     * A trigger only: its value is never read, and each increment restarts the inner flow through
     * flatMapLatest.
     */
    private val attempts = MutableStateFlow(0)

    /**
     * Eagerly starts collecting as soon as the view model is built, with Loading as the value
     * until the first emit.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<UiState> = attempts.flatMapLatest {
        // Apps with a later lastSync come first.
        appsRepository.observeApps(userData.activeProfileId)
            .map { apps -> if (apps.isEmpty()) UiState.Empty else UiState.Content(apps.sortedByDescending { it.app.lastSync }) }
            .onStart { emit(UiState.Loading) }
            .catch { e ->
                logger.e(e) { "Failed to load apps" }
                // Error ends this run; only retry starts a new one.
                emit(UiState.Error)
            }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Loading)

    fun retry() {
        attempts.value++
    }
}
