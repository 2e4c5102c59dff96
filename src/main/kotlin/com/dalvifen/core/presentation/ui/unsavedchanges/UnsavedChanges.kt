/*
 * Holds back a leave while a screen has unsaved changes. The guard composable copies the dirty
 * flag into the controller after each composition. requestLeave then either runs the leave at once
 * or parks it in pendingLeave, and a parked leave makes the guard show the save, discard or stay
 * prompt. A save answers through onSaveSucceeded or onSaveFailed, while discard and stay are
 * settled inside the prompt. The sheet state sends a dismiss gesture through the same
 * requestLeave.
 */
package com.dalvifen.core.presentation.ui.unsavedchanges

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.unsaved_changes_cancel
import dalvifen.feature.overview.generated.resources.unsaved_changes_discard
import dalvifen.feature.overview.generated.resources.unsaved_changes_message
import dalvifen.feature.overview.generated.resources.unsaved_changes_save_and_exit
import dalvifen.feature.overview.generated.resources.unsaved_changes_title
import org.jetbrains.compose.resources.stringResource

/**
 * Lets a screen with unsaved changes hold a leave back until the user saves, discards or stays.
 * A leave asked for while nothing is unsaved happens at once.
 */
class UnsavedChangesLeaveController {
    /**
     * A plain field, not state: nothing on screen reads it. It is written by the guard's
     * SideEffect, so it is only as current as the last composition.
     */
    internal var hasUnsavedChanges = false

    /** The leave waiting for the user's answer. */
    internal var pendingLeave: (() -> Unit)? by mutableStateOf(null)

    fun requestLeave(onLeave: () -> Unit) {
        // A second request while one is parked replaces it, and the earlier leave never runs.
        if (hasUnsavedChanges) pendingLeave = onLeave else onLeave()
    }

    /** The save the prompt started succeeded: the leave goes ahead. */
    fun onSaveSucceeded() {
        val leave = pendingLeave
        // Cleared first so the prompt closes before the leave runs. With nothing parked the call
        // does nothing.
        pendingLeave = null
        leave?.invoke()
    }

    /**
     * A completed save counts as a successful one, so the parked leave runs.
     */
    fun onSaveCompleted() = onSaveSucceeded()

    /** The save failed: the user stays, with the changes. */
    fun onSaveFailed() {
        pendingLeave = null
    }

    fun cancel() {
        // Staying drops the parked leave and keeps the changes.
        pendingLeave = null
    }
}

enum class UnsavedChangesPromptStyle { Dialog, BottomSheet }

/**
 * Tells [controller] whether anything is unsaved and asks, when a leave is held back, whether to
 * save ([onSave], which reports to the controller), discard ([onDiscard], then the leave) or stay.
 */
@Composable
fun UnsavedChangesGuard(
    controller: UnsavedChangesLeaveController,
    isDirty: Boolean,
    onSave: () -> Unit,
    onDiscard: () -> Unit,
    style: UnsavedChangesPromptStyle = UnsavedChangesPromptStyle.Dialog,
) {
    // Written after each composition that succeeds, so a leave requested in the same frame as an
    // isDirty change still sees the previous value.
    SideEffect { controller.hasUnsavedChanges = isDirty }
    if (controller.pendingLeave == null) return
    // A dismiss outside the dialog or by back counts as staying. Save only calls onSave, and the
    // prompt stays up until the save reports to the controller. Discard clears the parked leave,
    // runs onDiscard and then the leave, in that order, so the changes are dropped before leaving.
    AlertDialog(
        onDismissRequest = controller::cancel,
        title = { Text(stringResource(Res.string.unsaved_changes_title)) },
        text = { Text(stringResource(Res.string.unsaved_changes_message)) },
        confirmButton = {
            TextButton(onClick = onSave, modifier = Modifier.testTag("unsaved_changes_save")) {
                Text(stringResource(Res.string.unsaved_changes_save_and_exit))
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    val leave = controller.pendingLeave
                    controller.pendingLeave = null
                    onDiscard()
                    leave?.invoke()
                },
                modifier = Modifier.testTag("unsaved_changes_discard"),
            ) { Text(stringResource(Res.string.unsaved_changes_discard)) }
            TextButton(onClick = controller::cancel, modifier = Modifier.testTag("unsaved_changes_stay")) {
                Text(stringResource(Res.string.unsaved_changes_cancel))
            }
        },
    )
}

/** A sheet that does not hide itself: a swipe or a click outside asks [leaveController] to leave. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberUnsavedChangesSheetState(
    leaveController: UnsavedChangesLeaveController,
    onDismiss: () -> Unit,
    enabled: Boolean,
): SheetState {
    // The updated-state holders let the remembered confirm lambda use the newest callback and
    // flag.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    val currentEnabled by rememberUpdatedState(enabled)
    // Skipping the partial state means a swipe down heads straight for Hidden, which the check
    // below refuses.
    return rememberModalBottomSheetState(skipPartiallyExpanded = true) { value ->
        if (value == SheetValue.Hidden) {
            // With enabled false the gesture is ignored. Otherwise the request runs onDismiss at
            // once, or after the prompt's answer when something is unsaved.
            if (currentEnabled) leaveController.requestLeave { currentOnDismiss() }
            // Returning false keeps the sheet shown, so hiding it is left to onDismiss.
            false
        } else {
            true
        }
    }
}
