/*
 * Exposes one profile's session groups as screen state and turns user intents into repository
 * calls and one-shot side effects. Groups from the use case are mapped to UI models and combined
 * with a refreshing flag into Content. Until the first combined value arrives, the state is
 * Loading. Each intent launches its own coroutine in viewModelScope and reports its outcome
 * through sideEffects. That shared flow has no replay, so effects emitted while nothing collects
 * are lost.
 */
package com.dalvifen.feature.overview.sessions.activesessions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.session.repository.SessionRepository
import com.dalvifen.core.domain.session.usecase.ObserveSessionGroupsUseCase
import com.dalvifen.core.domain.user.data.UserData
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import me.tatarka.inject.annotations.Inject

@Inject
@ContributesViewModel
class ActiveSessionsViewModel(
    userData: UserData.AccountWithProfile,
    observeSessionGroupsUseCase: ObserveSessionGroupsUseCase,
    private val dispatchers: DispatcherProvider,
    private val sessionRepository: SessionRepository
) : ViewModel() {

    /**
     * Read once at construction, and every refresh and termination below uses this same id.
     */
    private val profileId = userData.activeProfileId

    private val isRefreshing = MutableStateFlow(false)
    /**
     * Only a lock attempt is ever made on it, so overlapping refresh requests are dropped rather
     * than queued.
     */
    private val refreshMutex = Mutex()

    private val _sideEffects = MutableSharedFlow<ActiveSessionsContract.SideEffect>()
    val sideEffects = _sideEffects.asSharedFlow()

    private val sessionGroupsFlow = observeSessionGroupsUseCase(profileId)
        .map { groups -> groups.map { it.toUiModel() } }
        .catch {
            // Failures are reported, then become an empty list, so the screen shows Content with no
            // groups. The upstream flow stops after the error and stays empty until collection
            // restarts.
            _sideEffects.emit(ActiveSessionsContract.SideEffect.FailedToLoad)
            emit(emptyList())
        }

    /**
     * combine waits for both sources, but isRefreshing already holds false, so Content appears as
     * soon as groups emit. WhileSubscribed keeps the upstream alive for five seconds after the
     * last collector leaves. A longer gap restarts the use case, which also retries after a caught
     * failure.
     */
    val uiState: StateFlow<ActiveSessionsContract.UiState> = combine(
        sessionGroupsFlow,
        isRefreshing
    ) { sessionGroups, refreshing ->
        ActiveSessionsContract.UiState.Content(
            sessionGroups = sessionGroups,
            isRefreshing = refreshing
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = ActiveSessionsContract.UiState.Loading
    )

    //region Events
    fun onIntent(intent: ActiveSessionsContract.Intent) {
        when (intent) {
            ActiveSessionsContract.Intent.Refresh -> handleRefresh()
            is ActiveSessionsContract.Intent.SeeMoreClick -> handleSeeMoreClick(intent.appId)
            is ActiveSessionsContract.Intent.TerminateSession -> handleTerminateSession(intent.sessionId)
        }
    }
    //endregion Events

    //region Event Handlers
    private fun handleRefresh() {
        viewModelScope.launch(dispatchers.io) {
            // Ignore the request while another refresh is still running
            if (!refreshMutex.tryLock()) return@launch
            isRefreshing.value = true
            // The finally block clears the flag and releases the lock even on an exception or
            // cancellation. Without it, one failed refresh would leave the mutex held and block
            // every later refresh.
            try {
                val success = sessionRepository.refreshSessions(profileId)
                if (!success) {
                    _sideEffects.emit(ActiveSessionsContract.SideEffect.FailedToLoad)
                }
            } finally {
                isRefreshing.value = false
                refreshMutex.unlock()
            }
        }
    }

    private fun handleSeeMoreClick(appId: Uuid) {
        viewModelScope.launch(dispatchers.main) {
            // This reads the cached state, which is Loading if no collector has started sharing
            // yet.
            val currentState = uiState.value
            val appName = if (currentState is ActiveSessionsContract.UiState.Content) {
                // If the appId matches no group, or the state is not Content, the detail screen
                // receives an empty name.
                currentState.sessionGroups.find { it.appId == appId }?.appName.orEmpty()
            } else {
                ""
            }

            _sideEffects.emit(
                ActiveSessionsContract.SideEffect.NavigateToSessionDetail(appId, appName)
            )
        }
    }

    private fun handleTerminateSession(sessionId: Uuid) {
        viewModelScope.launch {
            // This runs on viewModelScope's default main dispatcher. The repository's boolean
            // result alone decides which effect is sent.
            val success = sessionRepository.terminateSession(sessionId, profileId)
            val effect = if (success) {
                ActiveSessionsContract.SideEffect.SessionTerminated
            } else {
                ActiveSessionsContract.SideEffect.FailedToTerminate
            }
            _sideEffects.emit(effect)
        }
    }
    //endregion Event Handlers
}
