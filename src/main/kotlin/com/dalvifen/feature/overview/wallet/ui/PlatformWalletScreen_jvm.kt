package com.dalvifen.feature.overview.wallet.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalvifen.feature.overview.wallet.WalletViewModel

@Composable
public fun PlatformWalletScreen(
  viewModel: WalletViewModel,
  onBackClick: () -> Unit,
  modifier: Modifier,
) {
  // The JVM target hands straight off to the shared WalletScreen, laid out by the caller's modifier.
  Box(modifier) {
    WalletScreen(viewModel, onBackClick)
  }
}
