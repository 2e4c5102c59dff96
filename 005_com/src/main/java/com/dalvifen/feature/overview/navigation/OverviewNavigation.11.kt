package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.core.presentation.ui.navigation.rememberScreenOwnerIsAlive
import com.dalvifen.core.presentation.ui.navigation.result.LocalScreenResultStore
import com.dalvifen.core.presentation.ui.navigation.state.LocalNavigationEntry
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.phone.PhoneNumberManagementViewModel
import com.dalvifen.feature.overview.phone.ui.PhoneNumberManagementScreen

// Phone-management route: reads the recipient and the picked country code, builds the view
// model and wires the back and country-picker callbacks into the screen.
@Composable
private fun PhoneManagementRoute(navigator: Navigator, route: OverviewRoutes.PhoneManagement) {
    val entry = LocalNavigationEntry.current
    val screenOwnerIsAlive = rememberScreenOwnerIsAlive()
    val resultKeys = OverviewResultKeys
    // Remembered per screenOwnerIsAlive, so the key receives the same lambda across recompositions
    // until that function changes.
    val isAlive = remember(screenOwnerIsAlive) { { screenOwnerIsAlive() } }
    // The key is built from entry.id, which ties the picked country code to this navigation entry.
    val pickerResultKey =
        resultKeys.countryCodeSelected(entry.id, isAlive)
    val resultStore = LocalScreenResultStore.current
    val assistedKey =
        PhoneNumberManagementViewModel.Arguments(resultStore.consumingFlow(pickerResultKey))
    // The key is a fixed string, so it does not vary with the route or entry.
    val viewModel =
        injectViewModel<PhoneNumberManagementViewModel>(
            assisted = assistedKey,
            scope = ViewModelScope.Feature,
            key = "overview/phone-management"
        )
    // Keyed on navigator, so the screen gets the same callbacks across recompositions.
    PhoneNumberManagementScreen(
        viewModel = viewModel,
        onBack = remember(navigator) { { navigator.goBack() } },
        onPickCountry = remember(navigator) { { navigator.navigate(OverviewRoutes.CountryCodePicker) } }
    )
}
