package com.dalvifen.feature.onboarding.login.ui

/**
 * UI State for the mnemonic input screen.
 */
internal data class MnemonicInputUiState(
  val mnemonicText: String,
  val wordCount: Int,
  val isError: Boolean,
)
