package com.dalvifen.feature.onboarding.linking.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.designsystem.components.ButtonStyle
import com.dalvifen.core.presentation.designsystem.components.ZeroButton
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.linking_desktop_enter_qr
import dalvifen.feature.onboarding.generated.resources.linking_desktop_placeholder
import dalvifen.feature.onboarding.generated.resources.linking_desktop_process
import dalvifen.feature.onboarding.generated.resources.linking_desktop_qr_label
import dalvifen.feature.onboarding.generated.resources.linking_scan_subtitle
import dalvifen.feature.onboarding.generated.resources.linking_scan_title
import org.jetbrains.compose.resources.stringResource

/** The desktop has no camera scanner: the user pastes the new device's QR text. */
@Composable
fun LinkingScanScreen(
    onQrScanned: (String) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var text by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(Res.string.linking_scan_title), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(Res.string.linking_scan_subtitle), style = MaterialTheme.typography.bodyLarge)
        Text(stringResource(Res.string.linking_desktop_enter_qr))
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            label = { Text(stringResource(Res.string.linking_desktop_qr_label)) },
            placeholder = { Text(stringResource(Res.string.linking_desktop_placeholder)) },
            modifier = Modifier.widthIn(max = 560.dp).fillMaxWidth().testTag("linking_paste_field"),
        )
        ZeroButton(
            text = stringResource(Res.string.linking_desktop_process),
            style = ButtonStyle.Primary,
            onClick = { onQrScanned(text) },
            enabled = text.isNotBlank(),
        )
        TextButton(onClick = onBackClick) { Text(stringResource(CoreRes.string.desc_back)) }
    }
}
