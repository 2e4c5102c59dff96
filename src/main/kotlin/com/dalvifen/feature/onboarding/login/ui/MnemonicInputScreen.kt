package com.dalvifen.feature.onboarding.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.designsystem.components.ButtonStyle
import com.dalvifen.core.presentation.designsystem.components.ZeroButton
import com.dalvifen.feature.onboarding.ui.parseMnemonicWords
import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.linking_qr_title
import dalvifen.feature.onboarding.generated.resources.recovery_button
import dalvifen.feature.onboarding.generated.resources.recovery_subtitle
import dalvifen.feature.onboarding.generated.resources.recovery_title
import dalvifen.feature.onboarding.generated.resources.recovery_word_count
import org.jetbrains.compose.resources.stringResource

/** The recovery-phrase input of the login, with its word count; numbered pastes are accepted. */
@Composable
fun MnemonicInputScreen(
    mnemonicText: String,
    isError: Boolean,
    onMnemonicChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onBackClick: () -> Unit,
    onNavigateToDeviceLinking: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val state = MnemonicInputUiState(mnemonicText, parseMnemonicWords(mnemonicText).size, isError)
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = ComposableSingletons.emptyContent,
                navigationIcon = { IconButton(onClick = onBackClick, content = ComposableSingletons.backIconContent) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(Res.string.recovery_title), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(Res.string.recovery_subtitle), style = MaterialTheme.typography.bodyLarge)
            OutlinedTextField(
                value = state.mnemonicText,
                onValueChange = onMnemonicChanged,
                isError = state.isError,
                placeholder = ComposableSingletons.placeholderContent,
                modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth().heightIn(min = 140.dp).testTag("mnemonic_input"),
            )
            Text(stringResource(Res.string.recovery_word_count, state.wordCount), modifier = Modifier.testTag("mnemonic_word_count"))
            ZeroButton(
                text = stringResource(Res.string.recovery_button),
                style = ButtonStyle.Primary,
                onClick = onSubmit,
                modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth(),
                enabled = state.mnemonicText.isNotBlank(),
            )
            TextButton(onClick = onNavigateToDeviceLinking) { Text(stringResource(Res.string.linking_qr_title)) }
        }
    }
}
