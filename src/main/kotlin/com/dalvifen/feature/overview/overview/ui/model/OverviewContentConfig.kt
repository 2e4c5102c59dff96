/*
 * Holds the image picker data and the error dialog's visibility flag, plus its optional title and
 * message resources, as one immutable value.
 */
package com.dalvifen.feature.overview.overview.ui.model

import com.dalvifen.core.presentation.ui.imagepicker.model.ImagePickerData
import org.jetbrains.compose.resources.StringResource

internal data class OverviewContentConfig(
    val showImagePickerOptions: Boolean,
    val imagePicker: ImagePickerData,
    val showErrorDialog: Boolean,
    val errorMessage: StringResource?,
    val errorTitle: StringResource?,
)
