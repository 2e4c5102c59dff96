package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.remember
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import com.dalvifen.core.presentation.ui.navigation.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsViewModel
import com.dalvifen.feature.overview.sessions.activesessions.ui.ActiveSessionsScreen

// Registers the active sessions entry: injects its view model with the default scope,
// then wires the back and action callbacks into the active sessions screen.
internal fun EntryProviderScope<NavKey>.activeSessionsEntry(
    navigator: Navigator,
) {
    entry<OverviewRoutes.ActiveSessions> {
        val viewModel = injectViewModel<ActiveSessionsViewModel>()
        // Keyed on navigator so the same lambda is kept across recompositions and onNavigateBack
        // stays stable; only a different navigator creates a new callback.
        val onNavigateBack = remember(navigator) { { navigator.goBack() } }
        ActiveSessionsScreen(
            viewModel = viewModel,
            onNavigateBack = onNavigateBack,
            onAction =
                remember(navigator) {
                    // Remembered for the same reason, so onAction is rebuilt only when navigator
                    // changes.
                    navigator::navigate
                },
        )
    }
}
