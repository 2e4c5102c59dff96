/*
 * Renders the onboarding registration step where the user retypes one word of their mnemonic to
 * confirm it. MnemonicConfirmScreen works out the one-based word number from the state and picks a
 * layout by the available width. It then passes the state and callbacks down to the content, which
 * splits into a header, a text field and a verify button. None of these composables keeps its own
 * state: every value shown comes from MnemonicConfirmState, and user actions go back out through
 * onInputChange, onVerify and onBack for the caller to apply. Verification can start from either
 * the button or the keyboard's Done action.
 */
package com.dalvifen.feature.onboarding.registration.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dalvifen.core.presentation.designsystem.components.ButtonStyle
import com.dalvifen.core.presentation.designsystem.components.ZeroButton
import com.dalvifen.core.presentation.ui.composables.desktop.DesktopPageContainer

import org.jetbrains.compose.resources.stringResource

import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.mnemonic_confirm_button
import dalvifen.feature.onboarding.generated.resources.mnemonic_confirm_error
import dalvifen.feature.onboarding.generated.resources.mnemonic_confirm_progress
import dalvifen.feature.onboarding.generated.resources.mnemonic_confirm_subtitle
import dalvifen.feature.onboarding.generated.resources.mnemonic_confirm_title

/**
 * At this width or wider, the screen wraps its content in the desktop page container.
 */
private val MNEMONIC_CONFIRM_DESKTOP_BREAKPOINT = 900.dp

/**
 * Precondition: state.currentIndex must be a valid index into state.verificationIndices, since the
 * lookup below throws on an empty list or an out-of-range index.
 */
@Composable
fun MnemonicConfirmScreen(
    state: MnemonicConfirmState,
    onInputChange: (String) -> Unit,
    onVerify: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Verification indices are zero-based; the displayed word number is one-based.
    val currentWordNumber = state.verificationIndices[state.currentIndex] + 1

    // Only the status bar insets are passed as contentWindowInsets, so the padding given to the
    // content lambda covers the top bar and status bar but not other system bars such as
    // navigation.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = ComposableSingletonsMnemonicConfirmScreen.emptyContent,
                navigationIcon = {
                    IconButton(onClick = onBack, content = ComposableSingletonsMnemonicConfirmScreen.backIconContent)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            )
        },
        contentWindowInsets = WindowInsets.statusBars
    ) { padding ->
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // maxWidth is measured after the Scaffold padding, so a 900dp-wide area uses the
            // desktop container, which caps the content at 760dp.
            if (maxWidth >= MNEMONIC_CONFIRM_DESKTOP_BREAKPOINT) {
                DesktopPageContainer(maxWidth = 760.dp) {
                    MnemonicConfirmContent(
                        state = state,
                        currentWordNumber = currentWordNumber,
                        onInputChange = onInputChange,
                        onVerify = onVerify
                    )
                }
            } else {
                // Both branches render the same content with the same arguments; only the wrapping
                // container differs.
                MnemonicConfirmContent(
                    state = state,
                    currentWordNumber = currentWordNumber,
                    onInputChange = onInputChange,
                    onVerify = onVerify
                )
            }
        }
    }
}

/**
 * Stacks the header, field and button from the top down. It takes currentWordNumber already
 * computed by the caller, so both layout branches in MnemonicConfirmScreen share one value instead
 * of each deriving it from the state.
 */
@Composable
private fun MnemonicConfirmContent(
    state: MnemonicConfirmState,
    currentWordNumber: Int,
    onInputChange: (String) -> Unit,
    onVerify: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 14dp padding applies on every side of the filled area. The horizontal centering matters
    // mainly for the header, because the field and the button both fill the full width.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header gets the one-based word number for the subtitle, plus the raw index and list
        // size for the counter. For example, with verificationIndices [2, 7, 11] and currentIndex
        // 1, the subtitle receives 8 and the counter shows 2 / 3.
        MnemonicConfirmHeader(
            currentWordNumber = currentWordNumber,
            currentIndex = state.currentIndex,
            totalVerifications = state.verificationIndices.size
        )

        Spacer(modifier = Modifier.height(22.dp))

        MnemonicWordInput(
            userInput = state.userInput,
            isError = state.isError,
            onInputChange = onInputChange,
            onVerify = onVerify
        )

        Spacer(modifier = Modifier.height(14.dp))

        // The button stays disabled while the input is empty or only whitespace, such as three
        // spaces. The keyboard Done action in MnemonicWordInput calls onVerify without this check,
        // so the verify handler can be reached with blank input.
        ZeroButton(
            text = stringResource(Res.string.mnemonic_confirm_button),
            style = ButtonStyle.Primary,
            onClick = onVerify,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.userInput.isNotBlank()
        )

        // The weighted spacer takes up the leftover height, which keeps the header, input and
        // button at the top of the column.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Stacks the title, subtitle and counter, centered. It takes plain numbers rather than the state
 * object, so it depends on nothing beyond the values passed in.
 */
@Composable
private fun MnemonicConfirmHeader(
    currentWordNumber: Int,
    currentIndex: Int,
    totalVerifications: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(Res.string.mnemonic_confirm_title),
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(6.dp))

        // The word number fills the subtitle's format argument. A verificationIndices entry of 0
        // therefore reads as word 1, and an entry of 11 reads as word 12.
        Text(
            text = stringResource(Res.string.mnemonic_confirm_subtitle, currentWordNumber),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(6.dp))

        // currentIndex is zero-based, so the first check of three displays "1 / 3" and the last
        // displays "3 / 3".
        ProgressIndicator(
            current = currentIndex + 1,
            total = totalVerifications
        )
    }
}

/**
 * A single-line field whose red styling and message both follow isError. The keyboard shows a Done
 * action that calls the same onVerify as the button, and auto-capitalization is turned off, so
 * typed words keep the case the user enters.
 */
@Composable
private fun MnemonicWordInput(
    userInput: String,
    isError: Boolean,
    onInputChange: (String) -> Unit,
    onVerify: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The field is controlled: it shows only what state.userInput holds, so each keystroke appears
    // only once onInputChange feeds it back into the state.
    OutlinedTextField(
        value = userInput,
        onValueChange = onInputChange,
        modifier = modifier.fillMaxWidth(),
        label = ComposableSingletonsMnemonicConfirmScreen.labelContent,
        placeholder = ComposableSingletonsMnemonicConfirmScreen.placeholderContent,
        supportingText = {
            if (isError) {
                // The error message shows as supporting text only while isError is true. When it
                // is false the slot is empty, so no message appears even though the
                // supporting-text lambda is always supplied.
                Text(
                    text = stringResource(Res.string.mnemonic_confirm_error),
                    color = MaterialTheme.colorScheme.error
                )
            }
        },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { onVerify() }
        ),
        singleLine = true
    )
}

/**
 * Shows the verification progress as a short numeric counter and gives assistive technology a
 * separate, fuller description of the same two numbers.
 */
@Composable
private fun ProgressIndicator(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier
) {
    // Screen readers announce this localized progress sentence in place of the bare "current /
    // total" text.
    val description = stringResource(Res.string.mnemonic_confirm_progress, current, total)
    // The visible counter is not localized; it always uses the fixed "current / total" pattern,
    // for example "2 / 3", and only the spoken description comes from string resources.
    Text(
        text = "$current / $total",
        modifier = modifier.semantics {
            contentDescription = description
        },
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.primary
    )
}
