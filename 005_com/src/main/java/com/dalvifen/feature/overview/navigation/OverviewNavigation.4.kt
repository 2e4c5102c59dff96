package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.core.presentation.ui.navigation.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.wallet.WalletViewModel
import com.dalvifen.feature.overview.wallet.ui.WalletScreen

// Wallet destination content: a feature-scoped view model and a back action
// that pops the navigator.
@Composable
fun walletEntryContent(
    navigator: Navigator,
    route: OverviewRoutes.Wallet,
) {
    val viewModel =
        injectViewModel<WalletViewModel>(
            scope = ViewModelScope.Feature,
        )
    // Keyed on the navigator, so the same back callback survives recomposition and is rebuilt only
    // when a different navigator instance is passed in.
    val navigateBack = remember(navigator) { { navigator.goBack() } }
    WalletScreen(
        viewModel = viewModel,
        onNavigateBack = navigateBack,
    )
}
