/*
 * Embeds ActiveSessionsScreen as detail content with its back button hidden. The screen gets a
 * view model resolved with ViewModelScope.Feature, and its two-argument session callback is
 * adapted to the caller's id-only navigation.
 */
package com.dalvifen.feature.overview.overview.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsViewModel
import com.dalvifen.feature.overview.sessions.activesessions.ui.ActiveSessionsScreen

@Composable
fun ActiveSessionsDetailContent(
    onNavigateToSessionDetail: (Uuid) -> Unit,
    modifier: Modifier = Modifier,
) {
    val viewModel = injectViewModel<ActiveSessionsViewModel>(scope = ViewModelScope.Feature)

    // Remembered so the callbacks keep the same instance across recompositions
    val onNavigateBack = remember { {} }
    // Keyed on the parent callback so a new onNavigateToSessionDetail rebuilds the adapter instead
    // of leaving a stale one. The screen's second String argument is dropped and only the session
    // id is forwarded.
    val onNavigateToUserDetail = remember(onNavigateToSessionDetail) {
        { sessionId: Uuid, _: String -> 
            onNavigateToSessionDetail(sessionId)
        }
    }

    // The empty back handler goes with showBackButton = false.
    ActiveSessionsScreen(
        viewModel = viewModel,
        onBackClick = onNavigateBack,
        onNavigateToSessionDetail = onNavigateToUserDetail,
        modifier = modifier,
        showBackButton = false,
    )
}
