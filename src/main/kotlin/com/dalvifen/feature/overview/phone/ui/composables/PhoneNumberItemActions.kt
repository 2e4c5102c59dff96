package com.dalvifen.feature.overview.phone.ui.composables

/**
 * Interface for phone number item actions.
 */
internal interface PhoneNumberItemActions {
  /** Callback when the set-primary action is invoked. */
  fun onSetPrimary()

  /** Callback when the remove action is invoked. */
  fun onRemove()
}
