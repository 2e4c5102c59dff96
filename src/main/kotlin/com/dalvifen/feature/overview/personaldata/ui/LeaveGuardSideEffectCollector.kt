/*
 * Forwards save outcomes from the personal data side effect flow to an unsaved-changes leave
 * controller, and ignores all other effects.
 */
package com.dalvifen.feature.overview.personaldata.ui

import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.SideEffect
import kotlinx.coroutines.flow.FlowCollector

// LeaveGuard-specific side effect collector (desktop variant, no snackbar handling)
private class LeaveGuardSideEffectCollector(
    private val leaveGuard: UnsavedChangesLeaveController
) : FlowCollector<SideEffect> {
    override suspend fun emit(value: SideEffect) {
        when (value) {
            // SaveSuccess is compared by equality, while SaveError is matched by type, so any
            // SaveError instance counts as a failed save.
            SideEffect.SaveSuccess -> leaveGuard.onSaveSucceeded()
            is SideEffect.SaveError -> leaveGuard.onSaveFailed()
            else -> {}
        }
    }
}
