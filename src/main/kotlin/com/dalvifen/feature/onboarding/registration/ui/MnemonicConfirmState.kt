package com.dalvifen.feature.onboarding.registration.ui

import kotlinx.collections.immutable.ImmutableList

/**
 * State of the mnemonic confirmation step.
 */
data class MnemonicConfirmState(
    val verificationIndices: ImmutableList<Int>,
    val currentIndex: Int,
    val userInput: String,
    val isError: Boolean,
)
