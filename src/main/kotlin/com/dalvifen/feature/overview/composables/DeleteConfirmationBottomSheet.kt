/*
 * Shows a confirmation sheet whose title, message and confirm label come from caller-supplied
 * string resources. The cancel label is fixed and shared. Confirming or dismissing goes straight
 * to the caller's callbacks.
 */
package com.dalvifen.feature.overview.composables

import androidx.compose.runtime.Composable
import com.dalvifen.core.presentation.designsystem.components.ZeroConfirmationBottomSheet
import com.dalvifen.core.presentation.designsystem.components.ZeroConfirmationBottomSheetState
import dalvifen.core.presentation.ui.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.label_cancel
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** Asks before something is deleted. */
@Composable
fun DeleteConfirmationBottomSheet(
    titleRes: StringResource,
    messageRes: StringResource,
    actionLabelRes: StringResource,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // isDestructive is always true here, so every sheet built through this function is styled as a
    // destructive action, whichever resources are passed.
    ZeroConfirmationBottomSheet(
        state = ZeroConfirmationBottomSheetState(
            title = stringResource(titleRes),
            message = stringResource(messageRes),
            confirmText = stringResource(actionLabelRes),
            cancelText = stringResource(Res.string.label_cancel),
            isDestructive = true,
        ),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
