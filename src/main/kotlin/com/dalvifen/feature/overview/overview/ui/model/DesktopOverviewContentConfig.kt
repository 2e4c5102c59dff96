/*
 * Bundles what desktop overview content needs into one immutable value. Function-typed fields
 * carry user actions outward. Flags and nullable string resources describe avatar upload, KYC
 * start, picker visibility and the error dialog.
 */
package com.dalvifen.feature.overview.overview.ui.model

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.presentation.ui.imagepicker.model.ImagePickerData
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController
import org.jetbrains.compose.resources.StringResource

/**
 * As a data class, equality compares the lambda fields by reference, so recreating a callback
 * makes an otherwise identical config unequal.
 */
internal data class DesktopOverviewContentConfig(
    val onPersonalDataLeaveControllerChange: (UnsavedChangesLeaveController?) -> Unit,
    val onMenuItemSelected: (OverviewMenuItem) -> Unit,
    val onAvatarClick: () -> Unit,
    val onAvatarPreviewClick: (Uuid) -> Unit,
    val onQrCodeClick: () -> Unit,
    val onStartKycVerification: () -> Unit,
    val onNavigateToDeveloperSettings: () -> Unit,
    val onDismissImagePicker: () -> Unit,
    val onErrorDismiss: () -> Unit,
    val imagePicker: ImagePickerData,
    val isAvatarUploading: Boolean,
    val isStartingKycVerification: Boolean,
    val showImagePickerOptions: Boolean,
    val showErrorDialog: Boolean,
    val errorMessage: StringResource?,
    val errorTitle: StringResource?,
)
