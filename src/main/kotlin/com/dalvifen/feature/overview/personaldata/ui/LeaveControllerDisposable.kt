/*
 * Cleanup result for a DisposableEffect that clears the leave controller once the effect leaves
 * composition.
 */
package com.dalvifen.feature.overview.personaldata.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController

internal class LeaveControllerDisposable(
    private val currentOnLeaveControllerChange: State<(UnsavedChangesLeaveController?) -> Unit>
) : DisposableEffectResult {
    /**
     * Reading the State at dispose time means the newest callback, not the first one captured,
     * receives the null.
     */
    override fun dispose() {
        currentOnLeaveControllerChange.value(null) // Clear the controller
    }
}
