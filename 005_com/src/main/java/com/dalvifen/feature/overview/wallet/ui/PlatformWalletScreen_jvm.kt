package com.dalvifen.feature.overview.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalvifen.feature.overview.wallet.WalletViewModel

@Composable
public fun PlatformWalletScreen(
  viewModel: WalletViewModel,
  onBackClick: () -> Unit,
  modifier: Modifier,
) {
  // The JVM target hands straight off to the shared WalletScreen.
  WalletScreen(viewModel, onBackClick)
}
