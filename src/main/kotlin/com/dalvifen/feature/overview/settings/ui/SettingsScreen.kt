/*
 * Renders the settings screen from a view model's state and sends user choices back to it as
 * intents. SettingsScreen collects the UI state and the one-off side effects: a navigation side
 * effect calls the caller's developer-settings callback, and an error shows a snackbar. It then
 * passes the Content state to SettingsContent, which lays out a scrollable column holding an
 * optional developer-settings card, the theme section and a logout card. On wide windows the
 * column is centred and its width is capped. Logout only happens after a confirmation bottom
 * sheet, whose open flag is local state, and the button shows a spinner and is disabled while a
 * logout is running.
 */
package com.dalvifen.feature.overview.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalvifen.core.domain.theme.model.ThemeMode
import com.dalvifen.core.presentation.designsystem.components.ZeroConfirmationBottomSheet
import com.dalvifen.core.presentation.designsystem.components.ZeroConfirmationBottomSheetState
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.settings.SettingsContract
import com.dalvifen.feature.overview.settings.SettingsViewModel
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.overview.generated.resources.settings_developer_settings
import dalvifen.feature.overview.generated.resources.settings_developer_settings_description
import dalvifen.feature.overview.generated.resources.settings_logout
import dalvifen.feature.overview.generated.resources.settings_logout_confirm_message
import dalvifen.feature.overview.generated.resources.settings_logout_confirm_title
import dalvifen.feature.overview.generated.resources.settings_logout_description
import dalvifen.feature.overview.generated.resources.settings_theme_save_failed
import dalvifen.feature.overview.generated.resources.unsaved_changes_cancel

/**
 * When the available width is at or above this value, the column is centred and width-capped;
 * below it, the column fills the screen. For example, a 1000dp window gets the desktop layout and
 * a 600dp window does not.
 */
private val SETTINGS_DESKTOP_BREAKPOINT = 900.dp
/**
 * Caps the centred column in the desktop layout; on a 1200dp window the column is 760dp wide and
 * the leftover width stays empty on both sides.
 */
private val SETTINGS_DESKTOP_MAX_WIDTH = 760.dp

/**
 * State decides what is drawn, and side effects are consumed in an effect keyed on the view model.
 * Callbacks from actions are read through updated-state holders, so a new actions object takes
 * effect without restarting that collection.
 */
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    actions: SettingsActions,
    modifier: Modifier = Modifier,
) {
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // remember(actions) rebuilds the bound reference only when actions changes, and
    // rememberUpdatedState means the long-running collector and the content actions always call
    // the newest reference.
    val currentOnBackClick by rememberUpdatedState(remember(actions) { actions::onBackClick })
    val currentOnDeveloperSettingsClick by rememberUpdatedState(remember(actions) { actions::onDeveloperSettingsClick })
    // This is read through a getter in the content actions object, so the back button follows the
    // latest actions.showBackButton.
    val currentShowBackButton by rememberUpdatedState(actions.showBackButton)
    val snackbarHostState = remember { SnackbarHostState() }
    // stringResource is composable and cannot be called inside the coroutine, so the text is
    // resolved during composition. The updated-state copy keeps the collector showing the current
    // text if the resource resolves to something new.
    val themeSaveFailedMessage = stringResource(Res.string.settings_theme_save_failed)
    val currentThemeSaveFailedMessage by rememberUpdatedState(themeSaveFailedMessage)

    // The effect is keyed only on viewModel, so collection starts once per view model and restarts
    // only if a different one is passed. showSnackbar suspends until the snackbar is dismissed, so
    // later side effects wait behind it.
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { sideEffect ->
            when (sideEffect) {
                is SettingsContract.SideEffect.NavigateToDeveloperSettings -> currentOnDeveloperSettingsClick()
                is SettingsContract.SideEffect.Error ->
                    snackbarHostState.showSnackbar(currentThemeSaveFailedMessage)
            }
        }
    }

    // Screen content is drawn only for the Content state.
    when (val state = uiState) {
        is SettingsContract.UiState.Content -> {
            SettingsContent(
                actions = object : SettingsContentActions {
                    override fun onIntent(intent: SettingsContract.SettingsIntent) {
                        viewModel.onIntent(intent)
                    }

                    override fun onBackClick() {
                        currentOnBackClick()
                    }

                    override val showBackButton: Boolean
                        get() = currentShowBackButton
                },
                isLoggingOut = state.isLoggingOut,
                isDeveloperSettingsVisible = state.isDeveloperSettingsVisible,
                themeMode = state.themeMode,
                snackbarHostState = snackbarHostState,
                modifier = modifier,
            )
        }
    }
}

@Composable
private fun SettingsContent(
    actions: SettingsContentActions,
    isLoggingOut: Boolean,
    isDeveloperSettingsVisible: Boolean,
    themeMode: ThemeMode,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    // The top bar is transparent and shows only an optional back icon. Window insets are limited
    // to the status bars, so paddingValues covers the top bar and the status area.
    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    if (actions.showBackButton) {
                        IconButton(onClick = actions::onBackClick) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                                contentDescription = stringResource(CoreRes.string.desc_back),
                            )
                        }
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
            // maxWidth is measured after the scaffold padding has been applied to the box.
            val isDesktop = maxWidth >= SETTINGS_DESKTOP_BREAKPOINT
            // On desktop the column keeps full height but is width-capped and pinned to the top
            // centre; otherwise it fills the whole box.
            val contentModifier = if (isDesktop) {
                Modifier
                    .fillMaxHeight()
                    .widthIn(max = SETTINGS_DESKTOP_MAX_WIDTH)
                    .align(Alignment.TopCenter)
            } else {
                Modifier.fillMaxSize()
            }

            // Scrolling is applied before the padding, so the 8dp inset sits inside the scrolling
            // area and scrolls with the sections.
            Column(
                modifier = contentModifier
                    .verticalScroll(rememberScrollState())
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Clicking the card only sends an intent; navigation happens later, when the view
                // model emits NavigateToDeveloperSettings and the collector above calls the
                // caller's callback.
                if (isDeveloperSettingsVisible) {
                    DeveloperSettingsSection(
                        onDeveloperSettingsClick = {
                            actions.onIntent(SettingsContract.SettingsIntent.OpenDeveloperSettings)
                        },
                    )
                }
                // Theme choices are forwarded as ChangeTheme intents. Any Error side effect comes
                // back as a snackbar carrying the theme-save-failed message.
                ThemeSection(
                    currentTheme = themeMode,
                    onThemeChange = { mode ->
                        actions.onIntent(
                            SettingsContract.SettingsIntent.ChangeTheme(mode),
                        )
                    },
                )
                // enabled is false while isLoggingOut is true. This disables the button, swaps its
                // icon for a spinner and hides any open confirmation sheet.
                LogoutSection(
                    onLogoutClick = {
                        actions.onIntent(SettingsContract.SettingsIntent.Logout)
                    },
                    enabled = !isLoggingOut,
                )
            }
        }
    }
}

@Composable
private fun DeveloperSettingsSection(
    onDeveloperSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The test tags let the card and its button be found by tag.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .testTag("settings_developer_settings_section"),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(Res.string.settings_developer_settings),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = stringResource(Res.string.settings_developer_settings_description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            OutlinedButton(
                onClick = onDeveloperSettingsClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("settings_developer_settings_button"),
                content = ComposableSingletonsSettingsScreen.developerSettingsButtonContent,
            )
        }
    }
}

/**
 * Logout takes two steps: the button only opens a confirmation sheet, and onLogoutClick runs only
 * after the user confirms.
 */
@Composable
private fun LogoutSection(
    onLogoutClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // The flag is kept with remember, not a saveable variant, so it resets to false whenever this
    // section leaves composition.
    var showConfirmDialog by remember { mutableStateOf(false) }

    Card(
        modifier = modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(Res.string.settings_logout),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = stringResource(Res.string.settings_logout_description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            OutlinedButton(
                onClick = {
                    showConfirmDialog = true
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.error,
                ),
            ) {
                // While disabled, a 20dp spinner takes the icon's place, so the button's content
                // keeps the same size.
                if (enabled) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.Logout,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                } else {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp,
                    )
                }
                Spacer(Modifier.size(6.dp))
                Text(text = stringResource(Res.string.settings_logout))
            }
        }
    }

    // Checking enabled too hides the sheet once a logout is in progress, even though
    // showConfirmDialog is not cleared. For example, if isLoggingOut turns true while the sheet is
    // open, the sheet disappears, and it reappears if enabled becomes true again with the flag
    // still set.
    if (showConfirmDialog && enabled) {
        ZeroConfirmationBottomSheet(
            state = ZeroConfirmationBottomSheetState(
                title = stringResource(Res.string.settings_logout_confirm_title),
                message = stringResource(Res.string.settings_logout_confirm_message),
                confirmText = stringResource(Res.string.settings_logout),
                cancelText = stringResource(Res.string.unsaved_changes_cancel),
                isDestructive = true,
            ),
            onConfirm = {
                showConfirmDialog = false
                onLogoutClick()
            },
            onDismiss = {
                showConfirmDialog = false
            },
        )
    }
}
