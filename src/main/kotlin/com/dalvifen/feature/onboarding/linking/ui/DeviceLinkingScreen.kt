/*
 * Shows the device linking flow by turning the ViewModel's UI state into one of three sub-screens
 * and its one-off side effects into caller callbacks. DeviceLinkingScreen collects uiState as
 * Compose state and passes it, with the ViewModel's onIntent, to the stateless
 * DeviceLinkingContent. User actions on the sub-screens travel back through onIntent as Intent
 * values. A long-running effect collects sideEffects and routes navigation and error messages out
 * to the caller.
 */
package com.dalvifen.feature.onboarding.linking.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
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
import com.dalvifen.feature.onboarding.linking.DeviceLinkingContract
import com.dalvifen.feature.onboarding.linking.DeviceLinkingViewModel
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.linking_error
import dalvifen.feature.onboarding.generated.resources.registration_error_network

/**
 * Fade-in time for moves between non-scanner states; it runs at the same time as the shorter
 * fade-out below.
 */
private const val STATE_ENTER_DURATION_MS = 220

private const val STATE_EXIT_DURATION_MS = 180

/**
 * Entry-point composable for the device linking flow.
 *
 * Collects side effects from the ViewModel and delegates all UI to [DeviceLinkingContent].
 *
 * @param viewModel The ViewModel driving this screen.
 * @param onNavigateToProfileSetup Called when the ViewModel emits
 *   [DeviceLinkingContract.SideEffect.NavigateToOverview] — navigation owned by caller.
 * @param onShowError Called when the ViewModel emits an [DeviceLinkingContract.SideEffect.Error].
 * @param onBackClick Navigate back.
 * @param modifier Modifier applied to the displayed sub-screen.
 */
@Composable
fun DeviceLinkingScreen(
  viewModel: DeviceLinkingViewModel,
  onNavigateToProfileSetup: () -> Unit,
  onShowError: (String) -> Unit,
  onBackClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Each new uiState value recomposes the screen and may start an AnimatedContent transition.
  val uiState by viewModel.uiState.collectAsState()

  // rememberUpdatedState lets the effect below, which starts only once, call the latest callbacks
  // rather than the ones captured on first composition.
  val currentOnNavigateToProfileSetup by rememberUpdatedState(onNavigateToProfileSetup)
  val currentOnShowError by rememberUpdatedState(onShowError)

  // Strings are resolved here because stringResource is composable and cannot be called inside the
  // collecting coroutine.
  val networkError = stringResource(Res.string.registration_error_network)
  val linkError = stringResource(Res.string.linking_error)

  // Keyed on Unit, so collection starts when the screen enters composition and is cancelled when
  // it leaves, without restarting on recomposition.
  LaunchedEffect(Unit) {
    viewModel.sideEffects.collect { effect ->
      when (effect) {
        is DeviceLinkingContract.SideEffect.NavigateToOverview ->
          currentOnNavigateToProfileSetup()
        is DeviceLinkingContract.SideEffect.Error -> {
          val errorMessage =
            when (effect.type) {
              // Only NETWORK gets the network message; every other error type falls through to the
              // generic linking message.
              DeviceLinkingContract.ErrorType.NETWORK -> networkError
              else -> linkError
            }
          currentOnShowError(errorMessage)
        }
      }
    }
  }

  DeviceLinkingContent(
    uiState = uiState,
    onIntent = viewModel::onIntent,
    onBackClick = onBackClick,
    modifier = modifier,
  )
}

/**
 * Stateless content that routes to the correct linking sub-screen based on [uiState].
 *
 * @param uiState The current [DeviceLinkingContract.UiState].
 * @param onIntent Forwards user actions to the ViewModel.
 * @param onBackClick Navigate back.
 * @param modifier Modifier applied to the displayed sub-screen.
 */
@Composable
private fun DeviceLinkingContent(
  uiState: DeviceLinkingContract.UiState,
  onIntent: (DeviceLinkingContract.Intent) -> Unit,
  onBackClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val reducedMotion = prefersReducedMotion()
  // contentKey groups states by class. DisplayQr with expiresInSeconds 60 followed by DisplayQr
  // with 59 keeps the same key, so it recomposes in place with no transition; only a change of
  // state class animates.
  AnimatedContent(
    targetState = uiState,
    transitionSpec = {
      val involvesScanner =
        initialState is DeviceLinkingContract.UiState.Scanning ||
          targetState is DeviceLinkingContract.UiState.Scanning
      if (reducedMotion || involvesScanner) {
        // Any move into or out of Scanning, or any move when the user prefers reduced motion,
        // swaps content instantly with no fade.
        EnterTransition.None togetherWith ExitTransition.None
      } else {
        fadeIn(animationSpec = tween(durationMillis = STATE_ENTER_DURATION_MS)) togetherWith
          fadeOut(animationSpec = tween(durationMillis = STATE_EXIT_DURATION_MS))
      }
    },
    label = "DeviceLinkingStateTransition",
    contentKey = { it::class },
  ) { state ->
    when (state) {
      is DeviceLinkingContract.UiState.DisplayQr ->
        LinkingQrDisplayScreen(
          qrData = state.qrData,
          expiresInSeconds = state.expiresInSeconds,
          onBackClick = onBackClick,
          onRetry = { onIntent(DeviceLinkingContract.Intent.RetryQr) },
          modifier = modifier,
        )

      is DeviceLinkingContract.UiState.Scanning ->
        LinkingScanScreen(
          onQrScanned = { payload -> onIntent(DeviceLinkingContract.Intent.QrScanned(payload)) },
          onBackClick = onBackClick,
          modifier = modifier,
        )

      is DeviceLinkingContract.UiState.WaitingForApproval,
      is DeviceLinkingContract.UiState.Processing,
      is DeviceLinkingContract.UiState.Success -> LoadingScreen(modifier = modifier)
    }
  }
}

/**
 * Full-size spinner centered in the screen, shown for WaitingForApproval, Processing and Success.
 */
@Composable
private fun LoadingScreen(modifier: Modifier = Modifier) {
  Box(
    modifier = modifier.fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) {
    CircularProgressIndicator()
  }
}
