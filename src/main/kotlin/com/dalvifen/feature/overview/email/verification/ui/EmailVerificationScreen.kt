/*
 * Shows e-mail verification in two stages driven by the view model's state. Before a code is sent,
 * only a send button appears. After that, a code field, a verify button and a resend button with a
 * cooldown take its place. User input goes out as intents through onIntent, and results come back
 * either in the state flow or as one-off side effects. The side-effect collector keeps the last
 * error in local composition state and calls the close callback when verification succeeds. Error
 * values are turned into string resources by a private mapping at the end.
 */
package com.dalvifen.feature.overview.email.verification.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dalvifen.core.domain.email.model.EmailVerificationError
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.email.verification.EmailVerificationContract
import com.dalvifen.feature.overview.email.verification.EmailVerificationViewModel
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.email_verification_code_hint
import dalvifen.feature.overview.generated.resources.email_verification_code_sent
import dalvifen.feature.overview.generated.resources.email_verification_error_code_expired
import dalvifen.feature.overview.generated.resources.email_verification_error_invalid_code
import dalvifen.feature.overview.generated.resources.email_verification_error_network
import dalvifen.feature.overview.generated.resources.email_verification_error_rate_limited
import dalvifen.feature.overview.generated.resources.email_verification_error_server
import dalvifen.feature.overview.generated.resources.email_verification_error_unauthorized
import dalvifen.feature.overview.generated.resources.email_verification_error_unknown
import dalvifen.feature.overview.generated.resources.email_verification_resend_code
import dalvifen.feature.overview.generated.resources.email_verification_resend_countdown
import dalvifen.feature.overview.generated.resources.email_verification_send_code
import dalvifen.feature.overview.generated.resources.email_verification_subtitle
import dalvifen.feature.overview.generated.resources.email_verification_title
import dalvifen.feature.overview.generated.resources.email_verification_verify_button
import org.jetbrains.compose.resources.stringResource

/** Sends a code to the address and checks the one the user types; [onClose] once verified. */
@Composable
fun EmailVerificationScreen(
    viewModel: EmailVerificationViewModel,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    // Recomposes whenever the view model publishes a new state; every field read below
    // (isCodeSent, codeInput, processing, cooldownSeconds, email) comes from this snapshot.
    val state by viewModel.uiState.collectAsStateMultiplatform()
    // The effect below is keyed only on the view model, so it keeps running across recompositions;
    // reading onClose through this wrapper makes it call the latest callback passed in rather than
    // the one captured when the effect started.
    val currentOnClose by rememberUpdatedState(onClose)
    // The last reported error lives here, not in the view model's state, so it is lost if this
    // composable leaves composition; it stays set until a new code is sent or another error
    // replaces it, and typing in the code field does not clear it.
    var error by remember { mutableStateOf<EmailVerificationError?>(null) }
    // Collection runs for as long as this screen is composed and restarts only when a different
    // view model instance is passed.
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { effect ->
            when (effect) {
                // A freshly sent code clears any earlier message, which also removes the error
                // outline from the code field.
                EmailVerificationContract.SideEffect.CodeSentSuccessfully -> error = null
                // Only this effect closes the screen on success; the back button at the bottom
                // calls onBack instead.
                EmailVerificationContract.SideEffect.VerificationSuccessful -> currentOnClose()
                is EmailVerificationContract.SideEffect.Error -> error = effect.error
            }
        }
    }
    Column(Modifier.padding(24.dp).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(Res.string.email_verification_title), style = MaterialTheme.typography.headlineSmall)
        // Both strings receive state.email as their format argument; isCodeSent decides which of
        // the two is used.
        Text(
            stringResource(
                if (state.isCodeSent) Res.string.email_verification_code_sent else Res.string.email_verification_subtitle,
                state.email,
            ),
        )
        // Switches the whole input area on isCodeSent, so the send button and the code controls
        // never appear together.
        if (state.isCodeSent) {
            OutlinedTextField(
                value = state.codeInput,
                onValueChange = { viewModel.onIntent(EmailVerificationContract.Intent.UpdateCodeInput(it)) },
                label = { Text(stringResource(Res.string.email_verification_code_hint)) },
                isError = error != null,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().testTag("email_code_input"),
            )
            // Enabled only when no request is in flight and the input has exactly six characters:
            // with five typed it stays disabled, and the sixth enables it. Length is the only
            // check here, so what the characters are is left to the view model.
            Button(
                onClick = { viewModel.onIntent(EmailVerificationContract.Intent.VerifyCode) },
                enabled = !state.processing && state.codeInput.length == 6,
                modifier = Modifier.testTag("email_code_verify"),
            ) { Text(stringResource(Res.string.email_verification_verify_button)) }
            // Resend is clickable only when the cooldown is exactly zero. While the count is above
            // zero the label shows the remaining seconds, e.g. 30 is passed into the countdown
            // string, and at 0 the plain resend label returns.
            TextButton(onClick = { viewModel.onIntent(EmailVerificationContract.Intent.ResendCode) }, enabled = state.cooldownSeconds == 0) {
                Text(
                    if (state.cooldownSeconds > 0) {
                        stringResource(Res.string.email_verification_resend_countdown, state.cooldownSeconds)
                    } else {
                        stringResource(Res.string.email_verification_resend_code)
                    },
                )
            }
        } else {
            Button(
                onClick = { viewModel.onIntent(EmailVerificationContract.Intent.SendCode) },
                enabled = !state.processing,
                modifier = Modifier.testTag("email_code_send"),
            ) { Text(stringResource(Res.string.email_verification_send_code)) }
        }
        // Shown under either stage, so an error from sending and an error from verifying appear in
        // the same place.
        error?.let { Text(stringResource(it.message()), color = MaterialTheme.colorScheme.error) }
        TextButton(onClick = onBack) { Text(stringResource(CoreRes.string.desc_back)) }
    }
}

/**
 * The when has no else branch, so adding an EmailVerificationError case makes this stop compiling
 * until the case gets its own message.
 */
private fun EmailVerificationError.message() = when (this) {
    EmailVerificationError.InvalidCode -> Res.string.email_verification_error_invalid_code
    EmailVerificationError.CodeExpired -> Res.string.email_verification_error_code_expired
    EmailVerificationError.RateLimited -> Res.string.email_verification_error_rate_limited
    EmailVerificationError.Unauthorized -> Res.string.email_verification_error_unauthorized
    EmailVerificationError.NetworkError -> Res.string.email_verification_error_network
    EmailVerificationError.ServerError -> Res.string.email_verification_error_server
    EmailVerificationError.Unknown -> Res.string.email_verification_error_unknown
}
