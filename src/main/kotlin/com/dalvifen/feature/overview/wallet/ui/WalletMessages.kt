package com.dalvifen.feature.overview.wallet.ui

import androidx.compose.runtime.Immutable

/**
 * Grouped localized messages for the wallet screen.
 */
@Immutable
internal data class WalletMessages(
  val copiedMessage: String,
  val copyFailedMessage: String,
  val errorLoadCards: String,
  val errorSaveCard: String,
  val errorDeleteCard: String,
  val errorSetPrimaryCard: String,
)
