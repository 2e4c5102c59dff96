package com.dalvifen.feature.overview.navigation

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.settings.ui.SettingsScreen

/**
 * Registers the settings destination, which shows the settings screen with a view model
 * from the active profile scope.
 */
fun EntryProviderScope<NavKey>.settingsEntry(
    navigator: Navigator,
    onNavigateToDeveloperSettings: () -> Unit,
) {
    // Matched by key type, so any OverviewRoutes.Settings on the back stack renders this content.
    entry<OverviewRoutes.Settings> {
        // The actions are rebuilt whenever this content recomposes, because createSettingsActions
        // is called here directly without remember.
        SettingsScreen(
            viewModel = injectViewModel(),
            actions = createSettingsActions(
                navigator = navigator,
                onNavigateToDeveloperSettings = onNavigateToDeveloperSettings,
            ),
        )
    }
}
