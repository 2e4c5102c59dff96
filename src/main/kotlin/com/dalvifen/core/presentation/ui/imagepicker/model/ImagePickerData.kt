/*
 * Picks avatar images on the desktop with a Swing file chooser. A composable remembers one picker
 * whose callbacks are read through providers, so the newest lambdas are always the ones called.
 * PickerComposable opens the chooser when its flag turns true, and the result comes back as a file
 * path, a dismissal or an error. The camera and permission members are fixed to report that
 * neither exists.
 */
package com.dalvifen.core.presentation.ui.imagepicker.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.error_image_picker_cancelled
import dalvifen.feature.overview.generated.resources.error_image_picker_permission_denied
import dalvifen.feature.overview.generated.resources.error_image_picker_title
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.StringResource
import java.io.File
import javax.imageio.ImageIO
import javax.swing.JFileChooser
import javax.swing.SwingUtilities
import javax.swing.filechooser.FileNameExtensionFilter

/** Why no image came back; [stringResource] is the message to show. */
sealed class ImagePickerError(val stringResource: StringResource) {
    data object Cancelled : ImagePickerError(Res.string.error_image_picker_cancelled)
    data object PermissionDenied : ImagePickerError(Res.string.error_image_picker_permission_denied)
    /**
     * The launch failures carry free-text details and share one title message.
     */
    data class FailedToLaunchPhotoPickerWithDetails(val details: String?) : ImagePickerError(Res.string.error_image_picker_title)
    data class FailedToLaunchGalleryWithDetails(val details: String?) : ImagePickerError(Res.string.error_image_picker_title)
    data class FailedToLaunchCameraWithDetails(val details: String?) : ImagePickerError(Res.string.error_image_picker_title)

    /** The chooser failed, or the chosen file is not an image. */
    data class FailedToOpenFileChooserWithDetails(val details: String?) : ImagePickerError(Res.string.error_image_picker_title)
}

/**
 * Picks an image for the avatar. The desktop has no camera and no permissions to ask: the gallery
 * is a file chooser for PNG and JPEG files, opened while [PickerComposable] is asked to show.
 */
class ImagePickerData internal constructor(
    private val onImagePicked: () -> (String) -> Unit,
    private val onError: () -> (ImagePickerError) -> Unit,
    private val onDismiss: () -> () -> Unit,
) {
    /**
     * Fixed values: the rationale is never visible, and its actions do nothing.
     */
    val isCameraSupported: Boolean = false
    val isPermissionRationaleVisible: Boolean = false
    val currentPermission: String? = null
    val proceedWithPermission: () -> Unit = {}
    val dismissRationale: () -> Unit = {}

    /**
     * Always reports a camera failure without opening anything.
     */
    fun launchCamera() = onError()(ImagePickerError.FailedToLaunchCameraWithDetails("No camera on the desktop"))

    fun launchGallery() {
        // Runs on the Swing event thread, where Swing dialogs belong; showOpenDialog blocks that
        // thread until the user closes the dialog.
        SwingUtilities.invokeLater {
            val chooser = JFileChooser().apply { fileFilter = FileNameExtensionFilter("PNG, JPEG", "png", "jpg", "jpeg") }
            val picked = if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) chooser.selectedFile else null
            // Cancelling or closing the dialog calls onDismiss rather than reporting an error; a
            // readable image gives its absolute path; any other file gives an error that names it.
            when {
                picked == null -> onDismiss()()
                isImage(picked) -> onImagePicked()(picked.absolutePath)
                else -> onError()(ImagePickerError.FailedToOpenFileChooserWithDetails("${picked.name} is not a PNG or JPEG image"))
            }
        }
    }

    @Composable
    fun PickerComposable(showImagePickerOptions: Boolean) {
        // Runs again only when the flag changes, so to reopen the chooser the caller must set it
        // to false and then back to true.
        LaunchedEffect(showImagePickerOptions) {
            if (showImagePickerOptions) withContext(Dispatchers.Main) { launchGallery() }
        }
    }

    /**
     * Checked by content: a file passes when ImageIO can decode it, and a read failure counts as
     * not an image.
     */
    private fun isImage(file: File): Boolean = runCatching { ImageIO.read(file) != null }.getOrDefault(false)
}

/** [currentAvatarPath] is the picture being replaced; the desktop chooser does not need it. */
@Composable
fun rememberImagePickerData(
    onImagePicked: (String) -> Unit,
    currentAvatarPath: String?,
    onError: (ImagePickerError) -> Unit,
    onDismiss: () -> Unit,
): ImagePickerData {
    val picked = rememberUpdatedState(onImagePicked)
    val error = rememberUpdatedState(onError)
    val dismiss = rememberUpdatedState(onDismiss)
    // Remembered without keys, so one picker lives as long as this call site, while the updated
    // states keep its callbacks current.
    return remember { ImagePickerData({ picked.value }, { error.value }, { dismiss.value }) }
}
