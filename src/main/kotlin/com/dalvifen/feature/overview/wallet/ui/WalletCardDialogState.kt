package com.dalvifen.feature.overview.wallet.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController

/**
 * Holds the open / saving state for the Add & Edit card bottom sheet.
 */
internal class WalletCardDialogState {
  /**
   * Leave-confirmation controller for the Add/Edit Card sheet.
   */
  val leaveController = UnsavedChangesLeaveController()

  var isOpen by mutableStateOf(false)
    private set
  var isSaving by mutableStateOf(false)
    private set

  fun open() {
    // Clears any leave confirmation left over from an earlier session.
    leaveController.cancel()
    isOpen = true
  }

  fun dismiss() {
    // Ignore dismissal while a save is in flight.
    if (isSaving) return
    leaveController.cancel()
    isOpen = false
  }

  /** Enters the saving state and runs the data-layer [submit]. */
  fun save(submit: () -> Unit) {
    // Blocks double submission and saving on a closed sheet.
    if (!isOpen || isSaving) return
    // Set before submit so a synchronous success callback passes the isSaving check.
    isSaving = true
    submit()
  }

  /** Closes the sheet once the data layer reports a successful save. */
  fun onSaveSucceeded() {
    if (!isSaving) return
    // Cleared before dismiss, which ignores calls while saving.
    isSaving = false
    leaveController.onSaveSucceeded()
    dismiss()
  }

  /** Returns to the editable state after a failed save. */
  fun onSaveFailed() {
    isSaving = false
    // The sheet stays open so the save can be retried.
    leaveController.onSaveFailed()
  }
}
