/*
 * Runs the desktop QR sign-in flow. A dialog opens a Swing file chooser, ZXing decodes a QR code
 * from the chosen image on the IO dispatcher, and the parser splits the text into appId, userCode
 * and expiry, which go to onQrScan. Each failure becomes a string resource held in dialog state
 * and shown in red under the button. The file also builds the desktop SettingsActions, which has
 * no back button.
 */
package com.dalvifen.feature.overview.overview.ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.client.j2se.BufferedImageLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.dalvifen.core.data.qrscannng.ZeroQrCodeParser
import com.dalvifen.core.domain.qrscanning.QrCodeParseError
import com.dalvifen.core.domain.qrscanning.QrCodeParseResult
import com.dalvifen.feature.overview.settings.ui.SettingsActions
import java.io.File
import java.util.concurrent.CancellationException
import javax.imageio.ImageIO
import javax.swing.JFileChooser
import javax.swing.SwingUtilities
import javax.swing.filechooser.FileNameExtensionFilter
import kotlin.coroutines.resume
import kotlin.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.file_chooser_select_qr_image
import dalvifen.feature.overview.generated.resources.qr_scan_image_description
import dalvifen.feature.overview.generated.resources.qr_scanner_error_expired
import dalvifen.feature.overview.generated.resources.qr_scanner_error_generic
import dalvifen.feature.overview.generated.resources.qr_scanner_error_invalid_expires
import dalvifen.feature.overview.generated.resources.qr_scanner_error_invalid_format
import dalvifen.feature.overview.generated.resources.qr_scanner_error_invalid_scheme
import dalvifen.feature.overview.generated.resources.qr_scanner_error_missing_app_id
import dalvifen.feature.overview.generated.resources.qr_scanner_error_missing_expires
import dalvifen.feature.overview.generated.resources.qr_scanner_error_missing_user_code
import dalvifen.feature.overview.generated.resources.qr_scanner_error_no_qr_found
import dalvifen.feature.overview.generated.resources.settings_scan_qr
import dalvifen.feature.overview.generated.resources.qr_select_image

/**
 * Back clicks do nothing and showBackButton is false. Only the developer-settings click reaches
 * the caller, through the captured lambda.
 */
fun createDesktopSettingsActions(onDeveloperSettingsClick: () -> Unit): SettingsActions =
    object : SettingsActions {
        override fun onBackClick() = Unit

        // Calling invoke on the name reaches the constructor parameter (a function value), not
        // this override.
        override fun onDeveloperSettingsClick() = onDeveloperSettingsClick.invoke()

        override val showBackButton: Boolean
            get() = false
    }

/**
 * Each button click clears the old error, waits for the chooser and the decode, and then either
 * calls onQrScan or sets a new error. The dialog never closes itself; only onDismiss or the
 * caller's reaction to onQrScan can remove it.
 */
@Composable
fun QrScannerDialog(onDismiss: () -> Unit, onQrScan: (appId: String, userCode: String, expiresAt: Long) -> Unit) {
    // remember keeps a single parser across recompositions instead of building a new one on each
    // pass.
    val qrCodeParser = remember { ZeroQrCodeParser(Clock.System) }
    val scope = rememberCoroutineScope()
    // Null means no error is shown. A resource is stored, not text, because stringResource can
    // only be resolved during composition.
    var errorMessage by remember { mutableStateOf<StringResource?>(null) }
    // The title is resolved here because stringResource is composable and can't be called inside
    // the launched coroutine.
    val fileChooserTitle = stringResource(Res.string.file_chooser_select_qr_image)

    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(12.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(Res.string.settings_scan_qr),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )

                Spacer(Modifier.height(6.dp))

                Text(
                    text = stringResource(Res.string.qr_scan_image_description),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )

                Spacer(Modifier.height(14.dp))

                Button(
                    onClick = {
                        scope.launch {
                            // The old error is cleared first, so it isn't shown while the chooser
                            // is open and stays cleared if the user cancels.
                            errorMessage = null
                            val result = selectAndDecodeQrImage(dialogTitle = fileChooserTitle)
                            when (result) {
                                is QrScanResult.Success -> {
                                    // Decoding only yields raw text. The parser then checks that
                                    // it holds every field, and any failure becomes a message
                                    // through toStringResource.
                                    when (val parseResult = qrCodeParser.parse(result.content)) {
                                        is QrCodeParseResult.Success -> {
                                            onQrScan(
                                                parseResult.data.appId,
                                                parseResult.data.userCode,
                                                parseResult.data.expires
                                            )
                                        }
                                        is QrCodeParseResult.Error -> {
                                            errorMessage = parseResult.reason.toStringResource()
                                        }
                                    }
                                }
                                // Cancelling shows nothing, because errorMessage was already
                                // cleared above.
                                QrScanResult.Cancelled -> Unit
                                QrScanResult.NoQrFound -> {
                                    errorMessage = Res.string.qr_scanner_error_no_qr_found
                                }
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = stringResource(Res.string.qr_select_image))
                }

                // The spacer and the red text are composed only while an error is set.
                errorMessage?.let { error ->
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(error),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Returns Cancelled when no file is chosen. It returns NoQrFound for a missing file, an unreadable
 * image, an image with no QR code or any other decoding exception. Otherwise it returns Success
 * with the decoded text. Coroutine cancellation is rethrown rather than turned into a result.
 */
private suspend fun selectAndDecodeQrImage(dialogTitle: String): QrScanResult {
    val selectedFile = suspendCancellableCoroutine<File?> { continuation ->
        var isResumed = false

        // The handler does nothing, so a chooser that is already open stays open. The isActive
        // check below stops a cancelled continuation from being resumed.
        continuation.invokeOnCancellation {
            // No-op
        }

        // Swing components must be built and shown on the event dispatch thread, so the chooser is
        // queued there instead of running on the caller's thread.
        SwingUtilities.invokeLater {
            // If the coroutine was cancelled before this queued block ran, no chooser is shown and
            // the continuation is left as it is.
            if (!continuation.isActive) {
                return@invokeLater
            }

            val fileChooser = JFileChooser()
            fileChooser.dialogTitle = dialogTitle
            fileChooser.fileFilter = FileNameExtensionFilter(
                "Image files (*.png, *.jpg, *.jpeg, *.gif, *.bmp)",
                "png", "jpg", "jpeg", "gif", "bmp"
            )

            // This call blocks the event thread until the user approves or closes the dialog. Any
            // result except APPROVE_OPTION maps to null, which means Cancelled.
            val result = fileChooser.showOpenDialog(null)
            val file = if (result == JFileChooser.APPROVE_OPTION) {
                fileChooser.selectedFile
            } else {
                null
            }

            // isResumed ensures resume is called at most once. isActive skips resuming if the
            // coroutine was cancelled while the dialog was open.
            if (continuation.isActive && !isResumed) {
                isResumed = true
                continuation.resume(file)
            }
        }
    }

    if (selectedFile == null) {
        return QrScanResult.Cancelled
    }

    // A file typed into the chooser may not exist. That case is reported the same way as an image
    // with no QR code.
    if (!selectedFile.exists()) {
        return QrScanResult.NoQrFound
    }

    // Reading the image and decoding it are blocking work, so they run on the IO dispatcher.
    return withContext(Dispatchers.IO) {
        try {
            // ImageIO.read returns null when no installed reader recognises the file, for example
            // a .png name on non-image data.
            val image = ImageIO.read(selectedFile) ?: return@withContext QrScanResult.NoQrFound
            val source = BufferedImageLuminanceSource(image)
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            val reader = MultiFormatReader()

            // TRY_HARDER spends more time searching the image. POSSIBLE_FORMATS limits the reader
            // to QR codes, so other barcode types are never returned.
            val hints = mapOf(
                DecodeHintType.TRY_HARDER to true,
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)
            )

            val result = reader.decode(bitmap, hints)
            QrScanResult.Success(result.text)
        } catch (e: NotFoundException) {
            QrScanResult.NoQrFound
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            QrScanResult.NoQrFound
        }
    }
}

/**
 * This when is an expression with no else branch. Adding a QrCodeParseError case therefore stops
 * compilation until the new case is mapped here.
 */
private fun QrCodeParseError.toStringResource(): StringResource {
    return when (this) {
        QrCodeParseError.InvalidScheme -> Res.string.qr_scanner_error_invalid_scheme
        // A missing query shares the generic invalid-format message, because there is no resource
        // specific to it.
        QrCodeParseError.MissingQuery -> Res.string.qr_scanner_error_invalid_format
        QrCodeParseError.MissingAppId -> Res.string.qr_scanner_error_missing_app_id
        QrCodeParseError.MissingUserCode -> Res.string.qr_scanner_error_missing_user_code
        QrCodeParseError.MissingExpires -> Res.string.qr_scanner_error_missing_expires
        is QrCodeParseError.InvalidExpires -> Res.string.qr_scanner_error_invalid_expires
        QrCodeParseError.Expired -> Res.string.qr_scanner_error_expired
        is QrCodeParseError.Unknown -> Res.string.qr_scanner_error_generic
    }
}
