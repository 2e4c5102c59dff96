package com.dalvifen.feature.overview.phone.ui

import com.dalvifen.feature.overview.phone.PhoneNumberManagementContract

/**
 * Interface for screen-level actions in the PhoneNumberManagement screen.
 * Defines intents from the UI to the state holder.
 */
internal interface PhoneNumberManagementScreenActions {

  /**
   * Handles phone number management intents.
   */
  fun onIntent(intent: PhoneNumberManagementContract.PhoneNumberIntent)

  /**
   * Navigate back action.
   */
  fun onBackClick()

  /**
   * Navigate to country code picker screen.
   */
  fun onNavigateToCountryCodePicker()
}
