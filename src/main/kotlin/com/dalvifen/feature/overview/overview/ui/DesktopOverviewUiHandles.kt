package com.dalvifen.feature.overview.overview.ui

import androidx.compose.runtime.MutableState
import org.jetbrains.compose.resources.StringResource

/**
 * Mutable UI state handles of the desktop overview.
 *
 * Groups the dialog/overlay visibility flags and the error state.
 */
internal data class DesktopOverviewUiHandles(
    val showImagePickerOptions: MutableState<Boolean>,
    val showErrorDialogState: MutableState<Boolean>,
    val errorMessageState: MutableState<StringResource?>,
    val errorTitleState: MutableState<StringResource?>,
    val requestCameraPermission: MutableState<Boolean>,
    val showCameraPermissionDialog: MutableState<Boolean>,
    val showQrScanner: MutableState<Boolean>,
)
