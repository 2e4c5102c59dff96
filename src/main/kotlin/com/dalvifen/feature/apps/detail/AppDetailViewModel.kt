/*
 * Builds the state for one app's detail screen by combining, for the active profile and the app id
 * in the arguments, that app's sessions, its stored app with user data and its requested field
 * values. The stored app is replaced by one built from the latest session when any session exists,
 * and the fields are sorted for display. Collection starts only when the UI collects uiState, and
 * errors collapse into the Error state. Back clicks arrive through onIntent and leave as a
 * one-shot NavigateBack side effect.
 */
package com.dalvifen.feature.apps.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.app.model.App
import com.dalvifen.core.domain.app.model.AppUserData
import com.dalvifen.core.domain.app.model.AppWithUserData
import com.dalvifen.core.domain.app.repository.AppsRepository
import com.dalvifen.core.domain.session.model.Session
import com.dalvifen.core.domain.session.repository.SessionRepository
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.apps.detail.ui.AppFieldOrder
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.launch
import me.tatarka.inject.annotations.Assisted
import me.tatarka.inject.annotations.Inject
import kotlin.time.Duration.Companion.seconds

@Inject
@ContributesViewModel
class AppDetailViewModel(
    @Assisted private val args: Arguments,
    appsRepository: AppsRepository,
    sessionRepository: SessionRepository,
    userData: UserData.AccountWithProfile,
) : ViewModel() {

    private val logger = Logger.withTag("AppDetailViewModel")
    /**
     * Read once at construction, so every source and every built App stays tied to the profile
     * that was active when this view model was created.
     */
    private val activeProfileId = userData.activeProfileId

    /**
     * With no replay and no buffer, an emission made while nothing collects is dropped rather than
     * delivered later.
     */
    private val _sideEffects = MutableSharedFlow<AppDetailContract.SideEffect>()
    val sideEffects: SharedFlow<AppDetailContract.SideEffect> = _sideEffects.asSharedFlow()

    /**
     * Stays at Loading until each of the three sources has emitted once; collection stops five
     * seconds after the last collector leaves, so a short gap such as a configuration change does
     * not restart it.
     */
    val uiState: StateFlow<AppDetailContract.UiState> =
        combine(
            sessionRepository.observeSessionsByApp(
                profileId = activeProfileId,
                appId = args.appId,
            ),
            appsRepository.observeAppWithUserData(
                profileId = activeProfileId,
                appId = args.appId,
            ),
            appsRepository.observeFieldValues(
                profileId = activeProfileId,
                appId = args.appId,
            ),
        ) { sessions, appSnapshot, sortedFields ->
            val latestSession = sessions.maxByOrNull { it.lastActive }

            // The most recently active session's app info takes precedence over the stored app
            val appSnapshot = if (latestSession != null) {
                // The latest session is the one with the greatest lastActive, and the stored user
                // data is kept beside it; with an empty session list, maxByOrNull gives null and
                // the stored snapshot is used as is.
                toSessionDetail(latestSession, appSnapshot?.userData)
            } else {
                appSnapshot
            }

            // This can only be null when there are no sessions and the repository has no app for
            // this id.
            if (appSnapshot == null) {
                AppDetailContract.UiState.Error
            } else {
                AppDetailContract.UiState.Content(
                    appWithUserData = appSnapshot,
                    requestedFields = sortedFields.sortedWith(AppFieldOrder.comparator).toImmutableList()
                )
            }
        }.catch { e ->
            logger.e("Failed to load app detail", e)
            // The catch covers the three sources and the mapping above; once Error is emitted, the
            // upstream has finished and sends nothing more.
            emit(AppDetailContract.UiState.Error)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds),
            initialValue = AppDetailContract.UiState.Loading
        )

    fun onIntent(intent: AppDetailContract.Intent) {
        when (intent) {
            AppDetailContract.Intent.BackClick -> handleBackClick()
        }
    }

    private fun handleBackClick() {
        // Emitting on the shared flow can suspend, so it runs in a coroutine that is cancelled
        // along with the view model.
        viewModelScope.launch {
            _sideEffects.emit(AppDetailContract.SideEffect.NavigateBack)
        }
    }

    /**
     * The session has no separate created, modified or sync times, so its lastActive fills all
     * three, and the profile is the active one, not one taken from the session.
     */
    private fun toSessionDetail(
        session: Session,
        snapshot: AppUserData?,
    ): AppWithUserData {
        return AppWithUserData(
            app = App(
                id = session.appId,
                name = session.appName,
                image = session.appProfileImage,
                websiteUrl = session.appDomainName,
                profileId = activeProfileId,
                createdAt = session.lastActive,
                modifiedAt = session.lastActive,
                lastSync = session.lastActive,
            ),
            userData = snapshot,
        )
    }

    /**
     * Supplied per screen as an assisted argument rather than taken from the DI graph.
     */
    data class Arguments(val appId: Uuid)
}
