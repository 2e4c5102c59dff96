/*
 * Collects personal data side effects, first updating the unsaved-changes leave controller when a
 * save succeeds or fails, then passing every effect, saves included, to handleSideEffects with the
 * snackbar host.
 */
package com.dalvifen.feature.overview.personaldata.ui

import androidx.compose.material3.SnackbarHostState
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.SideEffect
import kotlinx.coroutines.flow.FlowCollector

// LeaveGuard-specific side effect collector
private class PersonalDataSideEffectCollector(
    private val leaveGuard: UnsavedChangesLeaveController,
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<SideEffect> {
    override suspend fun emit(value: SideEffect) {
        when (value) {
            // The controller learns the save outcome before handleSideEffects runs, whatever that
            // call then does with the same effect.
            SideEffect.SaveSuccess -> leaveGuard.onSaveSucceeded()
            is SideEffect.SaveError -> leaveGuard.onSaveFailed()
            else -> {}
        }

        // Handle all side effects using shared logic
        handleSideEffects(value, snackbarHostState)
    }
}
