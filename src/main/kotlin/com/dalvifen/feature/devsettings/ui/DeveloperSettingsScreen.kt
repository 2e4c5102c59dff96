/*
 * Renders the developer settings screen by collecting UI state from the view model, turning error
 * side effects into snackbar messages, and passing the state and callbacks to a private scaffold.
 * The scaffold lays out a top bar with a back button, a snackbar host and a scrollable column
 * whose contents depend on the state. Loading shows a centered spinner. Content shows an
 * environment selector, which sends EnvironmentSelected intents back to the view model, and a card
 * that calls the feature-flags callback. The available width picks the layout: wide screens get a
 * capped, centered column, and narrow ones fill the space.
 */
package com.dalvifen.feature.devsettings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.dalvifen.core.domain.network.ApiEnvironment
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.devsettings.DeveloperSettingsContract
import com.dalvifen.feature.devsettings.DeveloperSettingsViewModel

import org.jetbrains.compose.resources.stringResource

import dalvifen.feature.devsettings.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.devsettings.generated.resources.developer_settings_environment_update_failed
import dalvifen.feature.devsettings.generated.resources.developer_settings_feature_flags
import dalvifen.feature.devsettings.generated.resources.developer_settings_title

/**
 * Compared with the width left inside the scaffold padding, not the raw window width. For example,
 * 900dp of available width is at least 840dp, so the screen counts as desktop.
 */
private val DEVELOPER_SETTINGS_DESKTOP_BREAKPOINT = 840.dp
/**
 * Only applies in desktop mode. With 1000dp available, the column is 720dp wide and centered,
 * leaving 140dp on each side.
 */
private val DEVELOPER_SETTINGS_DESKTOP_MAX_WIDTH = 720.dp

@Composable
fun DeveloperSettingsScreen(
    viewModel: DeveloperSettingsViewModel,
    onBackClick: () -> Unit,
    onFeatureFlagsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // Reads through these delegates return the lambdas from the latest composition, even if the
    // caller passes new instances.
    val currentOnBackClick by rememberUpdatedState(onBackClick)
    val currentOnFeatureFlagsClick by rememberUpdatedState(onFeatureFlagsClick)
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine.
    val environmentUpdateFailedMessage = stringResource(Res.string.developer_settings_environment_update_failed)
    val sideEffects = viewModel.sideEffects
    // A change to any key cancels the running collection and starts a new one, so a locale change
    // picks up the new message text. showSnackbar suspends until the snackbar is dismissed, so the
    // next side effect is not handled until then.
    LaunchedEffect(sideEffects, snackbarHostState, environmentUpdateFailedMessage) {
        viewModel.sideEffects.collect { sideEffect ->
            when (sideEffect) {
                is DeveloperSettingsContract.SideEffect.Error -> {
                    when (sideEffect.type) {
                        DeveloperSettingsContract.ErrorType.ENVIRONMENT_UPDATE_FAILED ->
                            snackbarHostState.showSnackbar(environmentUpdateFailedMessage)
                    }
                }
            }
        }
    }
    // Keyed on viewModel, so the bound reference keeps its identity across recompositions and is
    // only recreated for a different view model instance.
    val onIntent = remember(viewModel) { viewModel::onIntent }

    DeveloperSettingsScaffold(
        uiState = uiState,
        snackbarHostState = snackbarHostState,
        onBackClick = currentOnBackClick,
        onFeatureFlagsClick = currentOnFeatureFlagsClick,
        onIntent = onIntent,
        modifier = modifier,
    )
}

@Composable
private fun DeveloperSettingsScaffold(
    uiState: DeveloperSettingsContract.UiState,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit,
    onFeatureFlagsClick: () -> Unit,
    onIntent: (DeveloperSettingsContract.Intent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the status bar insets go into paddingValues, together with the top bar height. The top
    // bar is transparent, so it shows the surface container color behind it.
    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(stringResource(Res.string.developer_settings_title))
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(CoreRes.string.desc_back),
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                ),
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets.statusBars,
    ) { paddingValues ->
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // For example, 600dp of available width is below 840dp, so the column fills the whole
            // box instead.
            val isDesktop = maxWidth >= DEVELOPER_SETTINGS_DESKTOP_BREAKPOINT
            val contentModifier = if (isDesktop) {
                Modifier
                    .fillMaxHeight()
                    .widthIn(max = DEVELOPER_SETTINGS_DESKTOP_MAX_WIDTH)
                    .align(Alignment.TopCenter)
            } else {
                Modifier.fillMaxSize()
            }
            // The padding comes after verticalScroll, so it sits inside the scrolled area and
            // moves with the content. Items are separated by 8dp.
            Column(
                modifier = contentModifier
                    .verticalScroll(rememberScrollState())
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                when (uiState) {
                    DeveloperSettingsContract.UiState.Loading -> {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    }

                    is DeveloperSettingsContract.UiState.Content -> {
                        // Remembered against onIntent, so the selector receives the same lambda
                        // instance across recompositions as long as onIntent is unchanged.
                        val onEnvironmentSelected = remember(onIntent) {
                            { environment: ApiEnvironment ->
                                onIntent(
                                    DeveloperSettingsContract.Intent.EnvironmentSelected(environment),
                                )
                            }
                        }

                        // Receives the current selection and the update-in-progress flag straight
                        // from the Content state, so both follow the view model on each new state.
                        DeveloperSettingsEnvironmentSelector(
                            selectedEnvironment = uiState.selectedEnvironment,
                            isUpdatingEnvironment = uiState.isUpdatingEnvironment,
                            onEnvironmentSelected = onEnvironmentSelected,
                        )
                        // Shown only in the Content state, below the environment selector. Tapping
                        // it calls the caller's feature-flags callback directly and sends no
                        // intent to the view model.
                        DeveloperSettingsEntry(
                            onClick = onFeatureFlagsClick,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun DeveloperSettingsEntry(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passing onClick to Card makes the whole card clickable. The test tag lets UI tests find this
    // entry.
    Card(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .testTag(DeveloperSettingsTestTags.FEATURE_FLAGS_ENTRY),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp,
        ),
    ) {
        // The icon has a null contentDescription, so accessibility services announce only the
        // headline text for this item.
        ListItem(
            leadingContent = {
                Icon(
                    imageVector = Icons.Default.Flag,
                    contentDescription = null,
                )
            },
            headlineContent = {
                Text(stringResource(Res.string.developer_settings_feature_flags))
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
