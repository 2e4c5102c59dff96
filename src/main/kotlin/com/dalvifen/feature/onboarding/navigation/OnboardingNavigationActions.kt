package com.dalvifen.feature.onboarding.navigation

import com.dalvifen.feature.onboarding.linking.DeviceLinkingContract

/**
 * Navigation actions for the onboarding flow.
 */
interface OnboardingNavigationActions {
  /**
   * Navigate to the overview screen.
   */
  fun onNavigateToOverview()

  /**
   * Navigate to profile setup.
   */
  fun onNavigateToProfileSetup()

  /**
   * Navigate to login screen.
   */
  fun onNavigateToLogin()

  /**
   * Navigate to registration screen.
   */
  fun onNavigateToRegistration()

  /**
   * Navigate to mnemonic login screen.
   */
  fun onNavigateToMnemonicLogin()

  /**
   * Navigate to device linking screen.
   */
  fun onNavigateToDeviceLinking(mode: DeviceLinkingContract.LinkingMode)

  /**
   * Show an error message.
   */
  fun onShowError(message: String)

  /**
   * Go back to the previous screen.
   */
  fun onBack()
}
