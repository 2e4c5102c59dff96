/*
 * Shows the sessions of one app as a list of cards, and lets the user end any session after
 * confirming it. The first overload collects the view model's state and its one-off side effects,
 * turns each side effect into a snackbar message, and hands everything to the second overload. The
 * second overload picks a loading, empty or list layout, and on wide windows narrows and centres
 * the list. Tapping a card's button only marks that session. A bottom sheet then asks for
 * confirmation, and only confirming sends the TerminateSession intent. Whether it worked comes
 * back later as a side effect and appears in the snackbar.
 */
package com.dalvifen.feature.overview.sessions.detail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Computer
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.designsystem.components.ZeroConfirmationBottomSheet
import com.dalvifen.core.presentation.designsystem.components.ZeroConfirmationBottomSheetState
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.core.presentation.ui.util.getBrowserIcon
import com.dalvifen.core.presentation.ui.util.getOsIcon
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsContract
import com.dalvifen.feature.overview.sessions.detail.SessionDetailContract
import com.dalvifen.feature.overview.sessions.detail.SessionDetailViewModel
import com.dalvifen.feature.overview.sessions.ui.sessionDisplayInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.label_cancel
import dalvifen.core.presentation.ui.generated.resources.label_go_back
import dalvifen.core.presentation.ui.generated.resources.label_ok
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.active_sessions_last_active
import dalvifen.feature.overview.generated.resources.active_sessions_load_failed
import dalvifen.feature.overview.generated.resources.active_sessions_no_sessions_subtitle
import dalvifen.feature.overview.generated.resources.active_sessions_no_sessions_title
import dalvifen.feature.overview.generated.resources.active_sessions_terminate_confirm_message
import dalvifen.feature.overview.generated.resources.active_sessions_terminate_confirm_title
import dalvifen.feature.overview.generated.resources.active_sessions_terminate_failed
import dalvifen.feature.overview.generated.resources.active_sessions_terminate_success

/**
 * At or above this width the content is limited to the max width below and centred. For example, a
 * 1200dp window gives an 860dp column in the middle, while an 800dp window lets the content fill
 * the whole width.
 */
private val SESSION_DETAIL_DESKTOP_BREAKPOINT = 900.dp
private val SESSION_DETAIL_DESKTOP_MAX_WIDTH = 860.dp

/**
 * Connects the view model to the stateless screen. State flows down from uiState, user actions
 * flow back through viewModel::onIntent, and side effects become snackbars.
 */
@Composable
fun SessionDetailScreen(
    viewModel: SessionDetailViewModel,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = true,
) {
    // Each new state from the view model triggers a recomposition of the screen.
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // Remembered so the same host survives recomposition. Every snackbar shown by the effect below
    // goes through this one host.
    val snackbarHostState = remember { SnackbarHostState() }
    // All three messages are resolved here during composition because stringResource is composable
    // and cannot be called inside the effect's coroutine. The effect uses the values captured
    // here.
    val sessionTerminatedMessage = stringResource(Res.string.active_sessions_terminate_success)
    val terminateFailedMessage = stringResource(Res.string.active_sessions_terminate_failed)
    val loadFailedMessage = stringResource(Res.string.active_sessions_load_failed)

    // Keyed on the view model, so collection restarts only when a different instance is passed in.
    // It is cancelled when the screen leaves the composition.
    LaunchedEffect(viewModel) {
        // showSnackbar suspends until the snackbar is dismissed or times out, so side effects are
        // handled one at a time. Each one waits until the previous message has gone.
        viewModel.sideEffects.collect { sideEffect ->
            run {
                    // The when is used as an expression over the side effects, so adding one fails
                    // to compile until it is mapped here.
                    val message = when (sideEffect) {
                        SessionDetailContract.SideEffect.SessionTerminated ->
                            sessionTerminatedMessage
                        SessionDetailContract.SideEffect.FailedToTerminate ->
                            terminateFailedMessage
                        SessionDetailContract.SideEffect.FailedToLoad ->
                            loadFailedMessage
                    }
                    // withDismissAction adds a close button so the user can clear the message
                    // before it times out.
                    snackbarHostState.showSnackbar(
                        message = message,
                        withDismissAction = true,
                    )
                }
        }
    }

    // Passing the method reference as onIntent keeps the stateless overload unaware of the view
    // model type.
    SessionDetailScreen(
        uiState = uiState,
        snackbarHostState = snackbarHostState,
        onIntent = viewModel::onIntent,
        onBackClick = onBackClick,
        showBackButton = showBackButton,
        modifier = modifier,
    )
}

/**
 * Draws the screen only from the state it is given. The only state it keeps itself is which
 * session, if any, is waiting for confirmation.
 */
@Composable
fun SessionDetailScreen(
    uiState: SessionDetailContract.UiState,
    snackbarHostState: SnackbarHostState,
    onIntent: (SessionDetailContract.Intent) -> Unit,
    onBackClick: () -> Unit,
    showBackButton: Boolean,
    modifier: Modifier = Modifier,
) {
    // When this is null no sheet is shown; when it is set, the confirmation sheet is shown for
    // that session. It is held with plain remember, so it is lost if the composition is recreated.
    var sessionToTerminate by remember {
        mutableStateOf<ActiveSessionsContract.SessionUiModel?>(null)
    }
    // While loading, the title is empty, so the top bar keeps its layout without any text.
    val appName = when (uiState) {
        SessionDetailContract.UiState.Loading -> ""
        is SessionDetailContract.UiState.Content -> uiState.appName
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = appName,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                    )
                },
                navigationIcon = if (showBackButton) {
                    {
                        // Shown only when showBackButton is true; otherwise the navigation slot
                        // gets an empty lambda.
                        IconButton(onClick = onBackClick) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                                contentDescription = stringResource(CoreRes.string.label_go_back),
                            )
                        }
                    }
                } else {
                    {}
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                ),
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets.statusBars,
    ) { paddingValues ->
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // maxWidth comes from BoxWithConstraints after the Scaffold padding is applied, so the
            // breakpoint is checked against the space actually available.
            val isDesktop = maxWidth >= SESSION_DETAIL_DESKTOP_BREAKPOINT
            // align is available here because BoxWithConstraints provides a box scope. It centres
            // the narrowed column inside the full-size box.
            val desktopModifier = if (isDesktop) {
                Modifier
                    .fillMaxHeight()
                    .widthIn(max = SESSION_DETAIL_DESKTOP_MAX_WIDTH)
                    .align(Alignment.Center)
            } else {
                Modifier.fillMaxSize()
            }

            when (uiState) {
                // Loading ignores the desktop modifier, so the indicator is placed by
                // LoadingContent itself.
                SessionDetailContract.UiState.Loading -> LoadingContent()
                is SessionDetailContract.UiState.Content -> {
                    // A loaded state with no sessions shows a placeholder instead of an empty
                    // list.
                    if (uiState.sessions.isEmpty()) {
                        EmptySessionsDetailView(modifier = desktopModifier)
                    } else {
                        // Converted to ImmutableList because SessionsList requires that type. The
                        // conversion runs again on each recomposition of this branch.
                        SessionsList(
                            sessions = uiState.sessions.toImmutableList(),
                            onTerminateClick = { session ->
                                sessionToTerminate = session
                            },
                            modifier = desktopModifier,
                        )
                    }
                }
            }
        }
    }

    // The sheet is drawn after the Scaffold rather than inside it, and it appears whenever a
    // session is marked.
    sessionToTerminate?.let { session ->
        TerminateConfirmationDialog(
            onConfirm = remember(session, onIntent) {
                {
                    onIntent(
                        SessionDetailContract.Intent.TerminateSession(
                            sessionId = session.id,
                        )
                    )
                    // Clearing the session closes the sheet right away. The result arrives
                    // separately as a SessionTerminated or FailedToTerminate side effect.
                    sessionToTerminate = null
                }
            },
            onDismiss = remember {
                {
                    sessionToTerminate = null
                }
            },
        )
    }
}

@Composable
private fun EmptySessionsDetailView(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before the padding, so on wide windows the 22dp padding applies
    // inside the centred 860dp column.
    Column(
        modifier = modifier.padding(22.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = Icons.Outlined.Computer,
            contentDescription = null,
            modifier = Modifier.size(120.dp),
            tint = MaterialTheme.colorScheme.outline,
        )
        Spacer(Modifier.height(14.dp))
        Text(
            text = stringResource(Res.string.active_sessions_no_sessions_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(Res.string.active_sessions_no_sessions_subtitle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Draws the cards in a lazy list with 8dp gaps. The click callback is bound to each card's
 * session, so the cards never deal with the list itself.
 */
@Composable
private fun SessionsList(
    sessions: ImmutableList<ActiveSessionsContract.SessionUiModel>,
    onTerminateClick: (ActiveSessionsContract.SessionUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Scaffold applies only the status bar inset, so the navigation bar inset is added to the
    // bottom padding by hand. For example, a 48dp bar gives 12 + 48 = 60dp below the last card.
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues()
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 12.dp,
            end = 12.dp,
            bottom = 12.dp + navigationBarPadding.calculateBottomPadding(),
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items are keyed by session id, so cards keep their identity when a session is removed.
        // Ids must be unique, because LazyColumn rejects duplicate keys.
        items(
            items = sessions,
            key = { session -> session.id },
        ) { session ->
            SessionDetailCard(
                session = session,
                onTerminateClick = { onTerminateClick(session) },
            )
        }
    }
}

/**
 * Shows one session as a card: OS and browser icons, the device title, location and last-active
 * time, and a button that starts termination.
 */
@Composable
private fun SessionDetailCard(
    session: ActiveSessionsContract.SessionUiModel,
    onTerminateClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // sessionDisplayInfo provides the device title and location shown in the text column.
    val info = sessionDisplayInfo(session)

    Card(
        modifier = modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The OS icon is 40dp and tinted primary, and the browser icon beside it is 36dp
                // and tinted secondary, so the two can be told apart.
                Image(
                    painter = getOsIcon(session.os),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
                )
                Image(
                    painter = getBrowserIcon(session.browser),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary),
                )
            }

            Spacer(Modifier.size(8.dp))

            // weight(1f) gives the text column whatever width is left between the icons and the
            // button. Long text therefore shrinks the column instead of pushing the button out of
            // the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The device title is kept to one line and cut off with an ellipsis. The location
                // below has no such limit and can wrap.
                Text(
                    text = info.deviceTitle,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    text = info.location,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(3.dp))
                // The already formatted last-active value fills the argument in the string
                // resource.
                Text(
                    text = stringResource(
                        Res.string.active_sessions_last_active,
                        session.formattedLastActive,
                    ),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium,
                )
            }

            // The button reuses the confirmation title as its label. Clicking it only marks the
            // session; nothing is terminated until the sheet is confirmed.
            OutlinedButton(onClick = onTerminateClick) {
                Text(stringResource(Res.string.active_sessions_terminate_confirm_title))
            }
        }
    }
}

/**
 * Builds the confirmation sheet's state from string resources. isDestructive marks confirming as
 * an action that ends the session.
 */
@Composable
private fun TerminateConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    ZeroConfirmationBottomSheet(
        state = ZeroConfirmationBottomSheetState(
            title = stringResource(Res.string.active_sessions_terminate_confirm_title),
            message = stringResource(Res.string.active_sessions_terminate_confirm_message),
            confirmText = stringResource(CoreRes.string.label_ok),
            cancelText = stringResource(CoreRes.string.label_cancel),
            isDestructive = true,
        ),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
