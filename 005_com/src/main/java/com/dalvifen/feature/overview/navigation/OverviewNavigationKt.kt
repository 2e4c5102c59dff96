package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.core.presentation.ui.navigation.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.personaldata.PersonalDataViewModel
import com.dalvifen.feature.overview.personaldata.ui.PlatformPersonalDataScreen

// The personal data screen gets its view model from the feature scope and
// wires the back, email and phone actions to the navigator.
@Composable
private fun personalDataEntry(navigator: Navigator, route: OverviewRoutes.PersonalData) {
    val viewModel = injectViewModel<PersonalDataViewModel>(ViewModelScope.Feature)
    // Keying on the navigator keeps the same lambda instances across recompositions, so the screen
    // receives stable callbacks, while a new navigator rebuilds them instead of leaving lambdas
    // bound to the old one.
    val onBack = remember(navigator) { { navigator.goBack() } }
    val onEmailClick = remember(navigator) { { navigator.navigate(OverviewRoutes.EmailManagement) } }
    val onPhoneClick = remember(navigator) { { navigator.navigate(OverviewRoutes.PhoneManagement) } }
    PlatformPersonalDataScreen(
        viewModel,
        onBack,
        onEmailClick,
        onPhoneClick,
    )
}
