package com.dalvifen.feature.onboarding.registration.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.designsystem.components.ButtonStyle
import com.dalvifen.core.presentation.designsystem.components.ZeroButton
import com.dalvifen.feature.onboarding.ui.formatNumberedMnemonic
import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.mnemonic_confirm_saved
import dalvifen.feature.onboarding.generated.resources.mnemonic_copied
import dalvifen.feature.onboarding.generated.resources.mnemonic_copy_failed
import dalvifen.feature.onboarding.generated.resources.mnemonic_subtitle
import dalvifen.feature.onboarding.generated.resources.mnemonic_title
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.stringResource
import java.awt.Toolkit
import java.awt.datatransfer.StringSelection

private const val WORDS_PER_ROW = 3

/**
 * The new recovery phrase, numbered, with a copy action and the warning to keep it safe. Its
 * fixed parts come from ComposableSingletonsMnemonicDisplayScreen.
 */
@Composable
fun MnemonicDisplayScreen(
    words: ImmutableList<String>,
    onNext: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var copied by remember(words) { mutableStateOf<Boolean?>(null) }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = ComposableSingletonsMnemonicDisplayScreen.emptyContent,
                navigationIcon = {
                    IconButton(onClick = onBackClick, content = ComposableSingletonsMnemonicDisplayScreen.backIconContent)
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(Res.string.mnemonic_title), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(Res.string.mnemonic_subtitle), style = MaterialTheme.typography.bodyLarge)
            Column(Modifier.widthIn(max = 640.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                words.chunked(WORDS_PER_ROW).forEachIndexed { row, rowWords ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        rowWords.forEachIndexed { column, word ->
                            val number = row * WORDS_PER_ROW + column + 1
                            Text(
                                text = "$number. $word",
                                modifier = Modifier.weight(1f).testTag("mnemonic_word_$number"),
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }
                    }
                }
            }
            Column(
                modifier = Modifier.background(MaterialTheme.colorScheme.errorContainer, MaterialTheme.shapes.medium),
                content = ComposableSingletonsMnemonicDisplayScreen.warningContent,
            )
            TextButton(
                onClick = { copied = copyToClipboard(formatNumberedMnemonic(words)) },
                content = ComposableSingletonsMnemonicDisplayScreen.copyButtonContent,
            )
            copied?.let { success ->
                Text(stringResource(if (success) Res.string.mnemonic_copied else Res.string.mnemonic_copy_failed))
            }
            ZeroButton(
                text = stringResource(Res.string.mnemonic_confirm_saved),
                style = ButtonStyle.Primary,
                onClick = onNext,
                modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth(),
            )
        }
    }
}

private fun copyToClipboard(text: String): Boolean = try {
    Toolkit.getDefaultToolkit().systemClipboard.setContents(StringSelection(text), null)
    true
} catch (e: Exception) {
    false
}
