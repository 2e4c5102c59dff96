/*
 * Shows the sessions of one app for the active profile as a StateFlow, and lets the screen end a
 * session. uiState wraps each list from the use case in Content and starts at Loading. A terminate
 * request runs in viewModelScope and reports its outcome only through sideEffects; uiState itself
 * is not touched by it.
 */
package com.dalvifen.feature.overview.sessions.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.session.repository.SessionRepository
import com.dalvifen.core.domain.session.usecase.GetSessionsByAppUseCase
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.overview.sessions.activesessions.toUiModel
import com.dalvifen.feature.overview.sessions.detail.SessionDetailContract.Intent
import com.dalvifen.feature.overview.sessions.detail.SessionDetailContract.SideEffect
import com.dalvifen.feature.overview.sessions.detail.SessionDetailContract.UiState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.tatarka.inject.annotations.Assisted
import me.tatarka.inject.annotations.Inject

@ContributesViewModel
@Inject
class SessionDetailViewModel(
    @Assisted private val args: Arguments,
    userData: UserData.AccountWithProfile,
    getSessionsByAppUseCase: GetSessionsByAppUseCase,
    private val sessionRepository: SessionRepository,
) : ViewModel() {

    /**
     * Read once at construction, so the session stream and every terminate call use this same
     * profile id.
     */
    private val profileId = userData.activeProfileId

    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped, and emit
     * suspends until the current collectors take it.
     */
    private val _sideEffects = MutableSharedFlow<SideEffect>()
    val sideEffects: SharedFlow<SideEffect> = _sideEffects.asSharedFlow()

    /**
     * The title is taken from the first session's appName, so an empty list still gives Content,
     * with an empty name. The upstream stays collected for 5 seconds after the last subscriber
     * leaves, so a brief resubscription such as a configuration change reuses it.
     */
    val uiState: StateFlow<UiState> = getSessionsByAppUseCase(profileId, args.appId)
        .map { sessions ->
            UiState.Content(
                sessions.firstOrNull()?.appName ?: "",
                args.appId,
                sessions.map { it.toUiModel() },
            )
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), UiState.Loading)

    fun onIntent(intent: Intent) {
        when (intent) {
            is Intent.TerminateSession -> handleTerminateSession(intent.sessionId)
        }
    }

    private fun handleTerminateSession(sessionId: Uuid) {
        viewModelScope.launch {
            // An exception thrown here is not caught in this coroutine, so no side effect is
            // emitted for it.
            val success = sessionRepository.terminateSession(sessionId, profileId)
            _sideEffects.emit(
                if (success) {
                    SideEffect.SessionTerminated
                } else {
                    SideEffect.FailedToTerminate
                },
            )
        }
    }

    /**
     * Assisted argument naming the app whose sessions are shown.
     */
    data class Arguments(val appId: Uuid)
}
