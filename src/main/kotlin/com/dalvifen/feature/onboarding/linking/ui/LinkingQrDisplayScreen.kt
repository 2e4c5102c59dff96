/*
 * Shows the new device's side of linking: a QR image drawn from the payload text, a countdown, and
 * the same text in a read-only field for copying. Once the countdown reaches zero, a retry button
 * replaces the countdown and field. All inputs come from the caller, and the image is rebuilt only
 * when the payload changes.
 */
package com.dalvifen.feature.onboarding.linking.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.designsystem.components.ButtonStyle
import com.dalvifen.core.presentation.designsystem.components.ZeroButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.j2se.MatrixToImageWriter
import com.google.zxing.qrcode.QRCodeWriter
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.linking_desktop_qr_label
import dalvifen.feature.onboarding.generated.resources.linking_qr_subtitle
import dalvifen.feature.onboarding.generated.resources.linking_qr_title
import dalvifen.feature.onboarding.generated.resources.profile_setup_retry
import org.jetbrains.compose.resources.stringResource

/**
 * The new device's QR code, its text to copy on a desktop, and the seconds left; at zero the user
 * can ask for a new code.
 */
@Composable
fun LinkingQrDisplayScreen(
    qrData: String,
    expiresInSeconds: Int,
    onBackClick: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on qrData so the once-a-second countdown updates do not re-encode the code. An empty
    // payload yields no image, which is what the view model shows after a failure that happens
    // before encoding.
    val qrImage = remember(qrData) {
        qrData.takeIf { it.isNotEmpty() }?.let {
            // ZXing encodes a 320 by 320 bit matrix, which is drawn below at 240 dp.
            MatrixToImageWriter.toBufferedImage(QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 320, 320)).toComposeImageBitmap()
        }
    }
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(Res.string.linking_qr_title), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(Res.string.linking_qr_subtitle), style = MaterialTheme.typography.bodyLarge)
        if (qrImage != null) Image(qrImage, contentDescription = qrData, modifier = Modifier.size(240.dp))
        // At zero or below, the countdown and text field give way to the retry button; the view
        // model sets this state after any failure.
        if (expiresInSeconds > 0) {
            // Minutes and zero-padded seconds: 125 becomes 2:05, and 59 becomes 0:59.
            Text("%d:%02d".format(expiresInSeconds / 60, expiresInSeconds % 60), modifier = Modifier.testTag("linking_countdown"))
            // onValueChange does nothing and the field is read-only, so the text can be selected
            // and copied but not changed.
            OutlinedTextField(
                value = qrData,
                onValueChange = {},
                readOnly = true,
                label = { Text(stringResource(Res.string.linking_desktop_qr_label)) },
                modifier = Modifier.widthIn(max = 560.dp).fillMaxWidth().testTag("linking_qr_text"),
            )
        } else {
            ZeroButton(text = stringResource(Res.string.profile_setup_retry), style = ButtonStyle.Primary, onClick = onRetry)
        }
        // Back stays available in every state.
        TextButton(onClick = onBackClick) { Text(stringResource(CoreRes.string.desc_back)) }
    }
}
