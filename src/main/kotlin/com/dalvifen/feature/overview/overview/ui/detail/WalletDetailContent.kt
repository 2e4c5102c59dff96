package com.dalvifen.feature.overview.overview.ui.detail

import androidx.compose.runtime.Composable
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.feature.overview.wallet.WalletViewModel
import com.dalvifen.feature.overview.wallet.ui.WalletScreen

@Composable
internal fun WalletDetailContent() {
    val viewModel = injectViewModel<WalletViewModel>()
    // Back does nothing in the pane; the trailing positional false needs earlier named arguments
    // kept in declared order.
    WalletScreen(
        viewModel = viewModel,
        onBackClick = {},
        false,
    )
}
