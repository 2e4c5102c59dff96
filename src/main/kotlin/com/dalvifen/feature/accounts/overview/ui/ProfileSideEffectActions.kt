package com.dalvifen.feature.accounts.overview.ui

/** Side-effect callbacks invoked when accounts screen effects emit. */
interface ProfileSideEffectActions {
  fun onProfileSwitch()

  fun onProfileCreate()

  /**
   * Message is nullable; implementations need a fallback when no text arrives.
   */
  fun onProfileCreationFail(message: String?)

  fun onProfileSwitchFail(message: String?)
}
