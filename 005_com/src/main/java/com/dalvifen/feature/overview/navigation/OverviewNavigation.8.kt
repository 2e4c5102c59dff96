package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.email.EmailManagementViewModel
import com.dalvifen.feature.overview.email.ui.EmailManagementScreen

// Content of the email management entry: obtains the feature-scoped view model and wires navigation.
@Composable
private fun emailManagementEntryContent(
    navigator: Navigator,
    it: OverviewRoutes.EmailManagement,
) {
    val emailManagementViewModel: EmailManagementViewModel = injectViewModel()
    // Callbacks are remembered per navigator, so the screen gets the same lambda instances across
    // recompositions and new ones only when the navigator changes.
    EmailManagementScreen(
        viewModel = emailManagementViewModel,
        onBack = remember(navigator) { { navigator.goBack() } },
        remember(navigator) { navigator::navigate },
    )
}
