package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.remember
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.linkeddevices.LinkedDevicesViewModel
import com.dalvifen.feature.overview.linkeddevices.ui.LinkedDevicesScreen

// Composable content for the linked devices route: it obtains the feature-scoped
// view model and shows the screen with a back action that navigates away through
// the navigator.
internal fun EntryProviderScope<NavKey>.linkedDevicesEntry(navigator: Navigator) {
    entry<OverviewRoutes.LinkedDevices> {
        // Requested with feature scope rather than per-entry.
        val model = injectViewModel<LinkedDevicesViewModel>(scope = ViewModelScope.Feature)
        // Keyed on navigator so the same back lambda survives recomposition, and the screen is not
        // handed a new callback each time; a new navigator yields a new lambda.
        val onBack = remember(navigator) { { navigator.goBack() } }
        LinkedDevicesScreen(model = model, onBack = onBack)
    }
}
