/*
 * Runs the registration onboarding flow in Compose. RegistrationScreen collects the view model's
 * UI state and sends a Start intent once on entry. It also listens for one-off side effects, which
 * either navigate onward or turn an error type into a localized message for the caller.
 * RegistrationContent fades between per-state screens and sends user actions back to the view
 * model as intents. The generating, registering and success states all share one centered spinner.
 */
package com.dalvifen.feature.onboarding.registration.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.dalvifen.core.presentation.ui.util.prefersReducedMotion
import com.dalvifen.feature.onboarding.registration.RegistrationContract
import com.dalvifen.feature.onboarding.registration.RegistrationViewModel

import org.jetbrains.compose.resources.stringResource

import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.registration_error_invalid_mnemonic
import dalvifen.feature.onboarding.generated.resources.registration_error_network
import dalvifen.feature.onboarding.generated.resources.registration_error_unknown
import dalvifen.feature.onboarding.generated.resources.registration_error_user_exists

/**
 * Fade lengths in milliseconds for the state transition; they are not used when reduced motion is
 * preferred.
 */
private const val STATE_ENTER_DURATION_MS = 220
private const val STATE_EXIT_DURATION_MS = 180

@Composable
fun RegistrationScreen(
    viewModel: RegistrationViewModel,
    onNavigateToProfileSetup: () -> Unit,
    onShowError: (String) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val uiState by viewModel.uiState.collectAsState()

    // rememberUpdatedState lets the long-lived side-effect collector below call the latest
    // callbacks without restarting when the caller passes new lambdas.
    val currentOnNavigateToProfileSetup by rememberUpdatedState(onNavigateToProfileSetup)
    val currentOnShowError by rememberUpdatedState(onShowError)

    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine; the collector reads these captured values.
    val networkError = stringResource(Res.string.registration_error_network)
    val userExistsError = stringResource(Res.string.registration_error_user_exists)
    val invalidMnemonicError = stringResource(Res.string.registration_error_invalid_mnemonic)
    val unknownError = stringResource(Res.string.registration_error_unknown)

    // Keyed on Unit, so Start is sent once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onIntent(RegistrationContract.Intent.Start)
    }

    // Collects side effects for as long as the screen stays composed. For example, an Error whose
    // type is USER_EXISTS becomes the user-exists string passed to onShowError. The inner when has
    // no else branch, so it must cover every ErrorType value to compile.
    LaunchedEffect(Unit) {
        viewModel.sideEffects.collect { effect ->
            when (effect) {
                is RegistrationContract.SideEffect.NavigateToOverview -> currentOnNavigateToProfileSetup()
                is RegistrationContract.SideEffect.Error -> {
                    val message = when (effect.type) {
                        RegistrationContract.ErrorType.NETWORK -> networkError
                        RegistrationContract.ErrorType.USER_EXISTS -> userExistsError
                        RegistrationContract.ErrorType.INVALID_MNEMONIC -> invalidMnemonicError
                        RegistrationContract.ErrorType.UNKNOWN -> unknownError
                    }
                    currentOnShowError(message)
                }
            }
        }
    }

    RegistrationContent(
        uiState = uiState,
        onIntent = viewModel::onIntent,
        onBackClick = onBackClick,
        modifier = modifier
    )
}

@Composable
private fun RegistrationContent(
    uiState: RegistrationContract.UiState,
    onIntent: (RegistrationContract.Intent) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read each composition and captured by transitionSpec, so preferring reduced motion swaps the
    // fades for instant changes.
    val reducedMotion = prefersReducedMotion()

    // contentKey is the state's class, so changes within one state type update in place without a
    // fade. For example, ConfirmMnemonic moving currentIndex from 0 to 1 does not fade. Only a
    // move to a different state type animates.
    AnimatedContent(
        targetState = uiState,
        transitionSpec = {
            if (reducedMotion) {
                EnterTransition.None togetherWith ExitTransition.None
            } else {
                fadeIn(animationSpec = tween(STATE_ENTER_DURATION_MS)) togetherWith
                    fadeOut(animationSpec = tween(STATE_EXIT_DURATION_MS))
            }
        },
        label = "RegistrationStateTransition",
        contentKey = { it::class }
    ) { state ->
        when (state) {
            is RegistrationContract.UiState.GeneratingMnemonic,
            is RegistrationContract.UiState.Registering,
            is RegistrationContract.UiState.Success,
                -> {
                // GeneratingMnemonic, Registering and Success all render the same spinner.
                LoadingScreen(modifier = modifier)
            }

            is RegistrationContract.UiState.DisplayMnemonic -> {
                MnemonicDisplayScreen(
                    words = state.words,
                    onNext = { onIntent(RegistrationContract.Intent.ConfirmMnemonicSaved) },
                    onBackClick = onBackClick,
                    modifier = modifier,
                )
            }

            is RegistrationContract.UiState.ConfirmMnemonic -> {
                // Keyed on the current index so the input resets when moving to the next word
                var userInput by remember(state.currentIndex) {
                    // Seeded from the view model's userInput, then held locally. Typing updates
                    // only this value, and the view model sees it only when VerifyWord is sent.
                    mutableStateOf(state.userInput)
                }

                // Rebuilt each composition from the local input plus the view model's indices and
                // error flag.
                val confirmState = MnemonicConfirmState(
                    verificationIndices = state.verificationIndices,
                    currentIndex = state.currentIndex,
                    userInput = userInput,
                    isError = state.isError,
                )

                // onVerify sends whatever the local input holds at click time, and onBack returns
                // to the word list through the BackToMnemonic intent.
                MnemonicConfirmScreen(
                    state = confirmState,
                    onInputChange = { userInput = it },
                    onVerify = { onIntent(RegistrationContract.Intent.VerifyWord(userInput)) },
                    onBack = { onIntent(RegistrationContract.Intent.BackToMnemonic) },
                    modifier = modifier,
                )
            }
        }
    }
}

@Composable
private fun LoadingScreen(modifier: Modifier = Modifier) {
    // fillMaxSize with Center alignment keeps the spinner centered within whatever bounds the
    // caller's modifier gives.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
