/*
 * Shows the profile setup screen as either a loading spinner or an error message with retry, and
 * offers logout in both states. The view model's UI state is collected into Compose state to
 * choose which view to show. Its one-off side effects are turned into calls to the caller's
 * navigation callbacks. Button presses go back to the view model as Retry or Logout intents. On
 * wide layouts the content sits inside a width-capped desktop container.
 */
package com.dalvifen.feature.onboarding.profilesetup.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.ui.composables.desktop.DesktopPageContainer
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.onboarding.profilesetup.ProfileSetupContract
import com.dalvifen.feature.onboarding.profilesetup.ProfileSetupViewModel
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.profile_setup_error_message
import dalvifen.feature.onboarding.generated.resources.profile_setup_error_title
import dalvifen.feature.onboarding.generated.resources.profile_setup_loading
import dalvifen.feature.onboarding.generated.resources.profile_setup_logout
import dalvifen.feature.onboarding.generated.resources.profile_setup_retry

/**
 * Compared against the width left after the 14dp padding on each side. A 920dp window leaves
 * 892dp, so it stays on the full-width layout.
 */
private val PROFILE_SETUP_DESKTOP_BREAKPOINT = 900.dp

@Composable
fun ProfileSetupScreen(
    viewModel: ProfileSetupViewModel,
    onNavigateToOverview: () -> Unit,
    onNavigateToLogin: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // rememberUpdatedState lets the long-running effect below call the newest callbacks without
    // restarting its collection when the caller passes new lambdas.
    val currentOnNavigateToOverview by rememberUpdatedState(onNavigateToOverview)
    val currentOnNavigateToLogin by rememberUpdatedState(onNavigateToLogin)

    // Keyed on the view model, so collection restarts only for a different instance and is
    // cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { effect ->
            when (effect) {
                ProfileSetupContract.SideEffect.NavigateToOverview -> currentOnNavigateToOverview()
                ProfileSetupContract.SideEffect.NavigateToLogin -> currentOnNavigateToLogin()
            }
        }
    }

    // Remembered per view model, so these lambdas keep the same identity across recompositions and
    // do not look like changed parameters to the content.
    val onRetry = remember(viewModel) { { viewModel.onIntent(ProfileSetupContract.Intent.Retry) } }
    val onLogout = remember(viewModel) { { viewModel.onIntent(ProfileSetupContract.Intent.Logout) } }
    ProfileSetupContent(uiState, onRetry, onLogout)
}

@Composable
private fun ProfileSetupContent(
    uiState: ProfileSetupContract.UiState,
    onRetry: () -> Unit,
    onLogout: () -> Unit,
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(14.dp),
    ) {
        // Built once so both layout branches show the same column and only the wrapper differs.
        val content = @Composable {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Loading shows the spinner; Error shows the retry view. Both views receive the
                // logout callback.
                when (uiState) {
                    ProfileSetupContract.UiState.Loading -> LoadingContent(onLogout)
                    ProfileSetupContract.UiState.Error -> ErrorContent(onRetry, onLogout)
                }
            }
        }
        // maxWidth comes from the constraints inside the padding, so the switch point moves if the
        // padding changes.
        if (maxWidth >= PROFILE_SETUP_DESKTOP_BREAKPOINT) {
            // Caps the content at 640dp on wide screens so it does not stretch across the page.
            DesktopPageContainer(maxWidth = 640.dp) {
                content()
            }
        } else {
            content()
        }
    }
}

/**
 * Logout can be reached while loading too, not only after an error.
 */
@Composable
private fun LoadingContent(onLogout: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator()
        Spacer(Modifier.height(14.dp))
        Text(
            text = stringResource(Res.string.profile_setup_loading),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(22.dp))
        OutlinedButton(onClick = onLogout) {
            Text(stringResource(Res.string.profile_setup_logout))
        }
    }
}

/**
 * Retry is the filled primary button and logout the outlined secondary one, in the same style as
 * the logout button in the loading view.
 */
@Composable
private fun ErrorContent(
    onRetry: () -> Unit,
    onLogout: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(Res.string.profile_setup_error_title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(Res.string.profile_setup_error_message),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(22.dp))
        Button(onClick = onRetry) {
            Text(stringResource(Res.string.profile_setup_retry))
        }
        Spacer(Modifier.height(8.dp))
        OutlinedButton(onClick = onLogout) {
            Text(stringResource(Res.string.profile_setup_logout))
        }
    }
}
