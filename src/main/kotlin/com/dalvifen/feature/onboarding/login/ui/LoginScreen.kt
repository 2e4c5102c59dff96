/*
 * Runs the login step in Compose. It watches the view model's UI state and shows either the
 * mnemonic entry form or a centered spinner, and user input goes back to the view model as
 * intents. One-shot side effects are collected once inside a LaunchedEffect and passed to
 * LoginSideEffectCollector, along with localized error strings resolved during composition.
 * Changes between kinds of state crossfade, unless the platform reports reduced motion, in which
 * case they switch instantly.
 */
package com.dalvifen.feature.onboarding.login.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dalvifen.core.presentation.ui.util.prefersReducedMotion
import com.dalvifen.feature.onboarding.login.LoginContract
import com.dalvifen.feature.onboarding.login.LoginViewModel
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.recovery_error_invalid
import dalvifen.feature.onboarding.generated.resources.recovery_error_not_found
import dalvifen.feature.onboarding.generated.resources.registration_error_network
import dalvifen.feature.onboarding.generated.resources.registration_error_unknown

/**
 * Fade durations for switching between kinds of state; the entering fade (220 ms) runs 40 ms
 * longer than the exiting one (180 ms).
 */
private const val STATE_ENTER_DURATION_MS = 220
private const val STATE_EXIT_DURATION_MS = 180

@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
    onNavigateToProfileSetup: () -> Unit,
    onShowError: (String) -> Unit,
    onBackClick: () -> Unit,
    onNavigateToDeviceLinking: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Recomposes the screen each time the view model publishes a new state.
    val uiState by viewModel.uiState.collectAsState()
    // The side-effect collector outlives recompositions, so it reads the latest callbacks.
    val currentOnNavigateToProfileSetup by rememberUpdatedState(onNavigateToProfileSetup)
    val currentOnShowError by rememberUpdatedState(onShowError)

    // The strings are resolved here because stringResource is composable and the collector's emit
    // is not; the effect below captures these values once, when it starts.
    val networkError = stringResource(Res.string.registration_error_network)
    val invalidMnemonicError = stringResource(Res.string.recovery_error_invalid)
    val accountNotFoundError = stringResource(Res.string.recovery_error_not_found)
    val unknownError = stringResource(Res.string.registration_error_unknown)

    // Keyed on Unit, so collection starts once, is not restarted by recomposition, and is
    // cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffects.collect(
            LoginSideEffectCollector(
                onNavigateToProfileSetup = { currentOnNavigateToProfileSetup() },
                onShowError = { currentOnShowError(it) },
                networkError = networkError,
                invalidMnemonicError = invalidMnemonicError,
                accountNotFoundError = accountNotFoundError,
                unknownError = unknownError,
            ),
        )
    }

    LoginContent(
        uiState = uiState,
        onIntent = viewModel::onIntent,
        onBackClick = onBackClick,
        onNavigateToDeviceLinking = onNavigateToDeviceLinking,
        modifier = modifier,
    )
}

@Composable
private fun LoginContent(
    uiState: LoginContract.UiState,
    onIntent: (LoginContract.Intent) -> Unit,
    onBackClick: () -> Unit,
    onNavigateToDeviceLinking: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val reducedMotion = prefersReducedMotion()
    // Keying the content by the state's class means a new EnterMnemonic with different text does
    // not replay the fade; only a change of class does, such as EnterMnemonic to LoggingIn.
    AnimatedContent(
        targetState = uiState,
        transitionSpec = {
            if (reducedMotion) {
                // With no transition on either side, the new content replaces the old at once.
                EnterTransition.None togetherWith ExitTransition.None
            } else {
                fadeIn(animationSpec = tween(durationMillis = STATE_ENTER_DURATION_MS)) togetherWith
                    fadeOut(animationSpec = tween(durationMillis = STATE_EXIT_DURATION_MS))
            }
        },
        contentKey = { it::class },
        label = "LoginStateTransition",
    ) { state ->
        when (state) {
            is LoginContract.UiState.EnterMnemonic -> {
                // Text and error flag come from state; edits and submit become intents, while back
                // and device linking go straight to the caller's callbacks.
                MnemonicInputScreen(
                    mnemonicText = state.mnemonicText,
                    isError = state.isError,
                    onMnemonicChanged = { onIntent(LoginContract.Intent.UpdateMnemonic(it)) },
                    onSubmit = { onIntent(LoginContract.Intent.Submit) },
                    onBackClick = onBackClick,
                    onNavigateToDeviceLinking = onNavigateToDeviceLinking,
                    modifier = modifier,
                )
            }

            is LoginContract.UiState.LoggingIn,
            is LoginContract.UiState.Success,
            -> {
                // Success shows the same spinner as LoggingIn, so the screen only leaves this view
                // through the navigation side effect.
                LoadingScreen(modifier = modifier)
            }
        }
    }
}

@Composable
private fun LoadingScreen(modifier: Modifier = Modifier) {
    // Fills the space it is given and centers the indicator in it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
