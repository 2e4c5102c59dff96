/*
 * Renders the active-sessions screen: one card per app, each listing some of that app's sessions
 * with a terminate button and, when there are more, a see-more button. ActiveSessionsScreen
 * collects the view model's UI state and its one-off side effects, passes navigation effects to
 * the caller's callback and shows the other effects as snackbars, then hands the state to
 * ActiveSessionsContent. List actions go back to the view model as intents through onIntent. A
 * terminate tap only marks the session as pending and opens a confirmation sheet, and only
 * confirming that sheet sends the TerminateSession intent. At widths of 900dp or more the content
 * is capped at 860dp and centered.
 */
package com.dalvifen.feature.overview.sessions.activesessions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Computer
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.presentation.designsystem.components.ZeroConfirmationBottomSheet
import com.dalvifen.core.presentation.designsystem.components.ZeroConfirmationBottomSheetState
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.core.presentation.ui.util.getBrowserIcon
import com.dalvifen.core.presentation.ui.util.getOsIcon
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsContract
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsContract.SessionGroupUiModel
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsContract.SessionUiModel
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsViewModel
import com.dalvifen.feature.overview.sessions.ui.sessionDisplayInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.label_cancel
import dalvifen.core.presentation.ui.generated.resources.label_ok
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.active_sessions_terminate
import dalvifen.feature.overview.generated.resources.active_sessions_last_active
import dalvifen.feature.overview.generated.resources.active_sessions_load_failed
import dalvifen.feature.overview.generated.resources.active_sessions_no_sessions_subtitle
import dalvifen.feature.overview.generated.resources.active_sessions_no_sessions_title
import dalvifen.feature.overview.generated.resources.active_sessions_see_more
import dalvifen.feature.overview.generated.resources.active_sessions_session_count_plural
import dalvifen.feature.overview.generated.resources.active_sessions_session_count_singular
import dalvifen.feature.overview.generated.resources.active_sessions_terminate_confirm_message
import dalvifen.feature.overview.generated.resources.active_sessions_terminate_confirm_title
import dalvifen.feature.overview.generated.resources.active_sessions_terminate_failed
import dalvifen.feature.overview.generated.resources.active_sessions_terminate_success
import dalvifen.feature.overview.generated.resources.linked_devices_retry
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes

/**
 * Entry point that ties the view model to the stateless content. It owns the snackbar host and the
 * side-effect collector. The caller decides whether a back button shows and what happens on back
 * and on navigation to a session's detail.
 */
@Composable
internal fun ActiveSessionsScreen(
    viewModel: ActiveSessionsViewModel,
    onBackClick: () -> Unit,
    onNavigateToSessionDetail: (appId: Uuid, appName: String) -> Unit,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = true
) {
    // Holds the latest state from the view model. The whole value is passed down, and
    // ActiveSessionsContent chooses between the loading and content branches from its type.
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // Remembered so the same host survives recomposition. The side-effect collector below and the
    // Scaffold's SnackbarHost share this one instance, and that sharing is how effects reach the
    // screen.
    val snackbarHostState = remember { SnackbarHostState() }

    // String resources
    val msgTerminateSuccess = stringResource(Res.string.active_sessions_terminate_success)
    // The messages are resolved here during composition because stringResource is composable and
    // cannot be called inside the LaunchedEffect coroutine. The coroutine uses the values captured
    // here.
    val msgTerminateFailed = stringResource(Res.string.active_sessions_terminate_failed)
    // Shown when the view model reports FailedToLoad. Unlike the two terminate messages, this one
    // can appear without any user action on this screen.
    val msgLoadFailed = stringResource(Res.string.active_sessions_load_failed)

    // Handle side effects
    LaunchedEffect(viewModel, onNavigateToSessionDetail) {
        // The collection runs in the effect's scope, so it is cancelled when the screen leaves
        // composition. It restarts if viewModel or the navigation callback changes identity.
        viewModel.sideEffects.collect { sideEffect ->
            when (sideEffect) {
                is ActiveSessionsContract.SideEffect.NavigateToSessionDetail ->
                    onNavigateToSessionDetail(sideEffect.appId, sideEffect.appName)
                // showSnackbar suspends until the snackbar is dismissed or times out. While it
                // waits, this collector takes no further side effects, so later effects queue
                // behind the one on screen.
                ActiveSessionsContract.SideEffect.SessionTerminated ->
                    snackbarHostState.showSnackbar(msgTerminateSuccess)
                // Sent by the view model after a TerminateSession intent fails. The pending
                // session was already cleared when the sheet was confirmed, so no dialog state
                // needs resetting here.
                ActiveSessionsContract.SideEffect.FailedToTerminate ->
                    snackbarHostState.showSnackbar(msgTerminateFailed)
                // Load failures surface only as a snackbar. The state itself decides whether the
                // list, the empty view or the loader is drawn.
                ActiveSessionsContract.SideEffect.FailedToLoad ->
                    snackbarHostState.showSnackbar(msgLoadFailed)
            }
        }
    }

    // The method reference is remembered per view model, so the same onIntent instance passes down
    // across recompositions. The remembered lambdas below that key on it therefore stay the same
    // too.
    ActiveSessionsContent(
        uiState = uiState,
        snackbarHostState = snackbarHostState,
        onIntent = remember(viewModel) { viewModel::onIntent },
        onBackClick = onBackClick,
        showBackButton = showBackButton,
        modifier = modifier
    )
}

/**
 * Draws everything from uiState and sends user actions out through onIntent. The only state it
 * keeps is the session waiting for terminate confirmation, which survives recomposition but not
 * leaving composition.
 */
@Composable
private fun ActiveSessionsContent(
    uiState: ActiveSessionsContract.UiState,
    snackbarHostState: SnackbarHostState,
    onIntent: (ActiveSessionsContract.Intent) -> Unit,
    onBackClick: () -> Unit,
    showBackButton: Boolean,
    modifier: Modifier = Modifier
) {
    // Termination dialog state
    var sessionToTerminate by remember { mutableStateOf<SessionUiModel?>(null) }

    // The Scaffold insets only for the status bars. The bottom navigation bar is handled by the
    // list's content padding, so list items can scroll behind the navigation bar and still stop
    // clear of it at the end.
    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(
                title = { },
                navigationIcon = {
                    if (showBackButton) {
                        // The back button is left out entirely when showBackButton is false, for
                        // example when the screen is shown as a pane with no back route. The
                        // navigation slot is then empty.
                        IconButton(onClick = onBackClick) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                                contentDescription = null
                            )
                        }
                    }
                },
                // Pull-to-refresh is a touch gesture; a mouse refreshes here.
                actions = {
                    IconButton(onClick = { onIntent(ActiveSessionsContract.Intent.Refresh) }) {
                        // This button sends the same Refresh intent as the pull gesture. It works
                        // in every state, including Loading, where the pull indicator is never
                        // shown.
                        Icon(Icons.Outlined.Refresh, contentDescription = stringResource(Res.string.linked_devices_retry))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent
                )
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets.statusBars
    ) { paddingValues ->
        val isRefreshing = (uiState as? ActiveSessionsContract.UiState.Content)
            ?.isRefreshing == true
        // Keyed on onIntent so the refresh lambda handed to PullToRefreshBox keeps its identity
        // while onIntent does.
        val onRefresh = remember(onIntent) {
            { onIntent(ActiveSessionsContract.Intent.Refresh) }
        }

        // The indicator follows only Content.isRefreshing. In Loading, isRefreshing is false, so a
        // pull still sends Refresh while the full-screen loader shows.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // maxWidth here is the width left after the Scaffold padding. Both the breakpoint test
            // and the width cap use that width.
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                // The breakpoint (900dp) is larger than the cap (860dp), so the capped column is
                // always narrower than the space it sits in. For example, at 1200dp wide the
                // column is 860dp with 170dp on each side.
                val isDesktop = maxWidth >= ACTIVE_SESSIONS_DESKTOP_BREAKPOINT

                // align comes from the BoxWithConstraints scope. It centers the capped column
                // horizontally, and since the column fills the height, the vertical part of Center
                // has no visible effect.
                val contentModifier = if (isDesktop) {
                    Modifier
                        .fillMaxHeight()
                        .widthIn(max = ACTIVE_SESSIONS_DESKTOP_MAX_WIDTH)
                        .align(Alignment.Center)
                } else {
                    // Below the breakpoint there is no cap. For example, at 600dp the list or
                    // empty view spans all 600dp.
                    Modifier.fillMaxSize()
                }

                // Binding uiState to state lets the Content branch smart-cast and read
                // sessionGroups.
                when (val state = uiState) {
                    // Loading has no refreshing flag, so this branch is only the full loader and
                    // never the pull indicator.
                    ActiveSessionsContract.UiState.Loading -> {
                        // The loading state fills the whole box and ignores the desktop width cap.
                        LoadingContent()
                    }
                    is ActiveSessionsContract.UiState.Content -> {
                        // An empty group list shows the empty view, still inside the
                        // pull-to-refresh container.
                        if (state.sessionGroups.isEmpty()) {
                            // The empty view takes the same modifier as the list, so on wide
                            // screens it is centered inside the same 860dp column.
                            EmptySessionsView(modifier = contentModifier)
                        } else {
                            // The groups are converted to an ImmutableList because
                            // SessionGroupsList takes that type. The see-more lambda is keyed on
                            // onIntent, while the terminate lambda only writes local state and
                            // needs no key.
                            SessionGroupsList(
                                sessionGroups = state.sessionGroups.toImmutableList(),
                                onSeeMoreClick = remember(onIntent) {
                                    { appId ->
                                        onIntent(
                                            ActiveSessionsContract.Intent.SeeMoreClick(
                                                appId
                                            )
                                        )
                                    }
                                },
                                onTerminateClick = remember {
                                    { session ->
                                        sessionToTerminate = session
                                    }
                                },
                                modifier = contentModifier
                            )
                        }
                    }
                }
            }
        }
    }

    // Show termination confirmation dialog
    sessionToTerminate?.let { session ->
        val onConfirm = remember(onIntent, session) {
            {
                // The intent is sent first, then the pending session is cleared. Clearing it
                // removes the sheet from composition. The result comes back as a SessionTerminated
                // or TerminateFailed side effect.
                onIntent(
                    ActiveSessionsContract.Intent.TerminateSession(session.id)
                )
                // Setting null is the only path that closes the sheet on confirm. Terminating
                // another session later creates a new pending value and a new remembered onConfirm
                // for it.
                sessionToTerminate = null
            }
        }
        // The sheet is composed only while a session is pending. Dismissing it clears the pending
        // session without sending any intent, so nothing is terminated.
        TerminateConfirmationDialog(
            onConfirm = onConfirm,
            onDismiss = remember { { sessionToTerminate = null } }
        )
    }
}

/**
 * Shown when Content has no groups. It is a static icon with a title and subtitle, and it sends no
 * actions.
 */
@Composable
private fun EmptySessionsView(modifier: Modifier = Modifier) {
    // The 22dp padding is added after the caller's size modifier. It therefore sits inside the
    // capped or full-size area rather than around it.
    Column(
        modifier = modifier.padding(22.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The icon is decorative and has no content description. At 120dp it sets most of the
        // view's height.
        Icon(
            imageVector = Icons.Outlined.Computer,
            contentDescription = null,
            modifier = Modifier.size(120.dp),
            tint = MaterialTheme.colorScheme.outline
        )
        // A 14dp gap between the icon and the title.
        Spacer(modifier = Modifier.height(14.dp))
        // The title uses headlineSmall at SemiBold weight.
        Text(
            text = stringResource(Res.string.active_sessions_no_sessions_title),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold
        )
        // A smaller 6dp gap keeps the subtitle close to its title.
        Spacer(modifier = Modifier.height(6.dp))
        // The subtitle may span several lines and is centered. The title has no textAlign, so it
        // relies on the column's horizontal centering.
        Text(
            text = stringResource(Res.string.active_sessions_no_sessions_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A scrolling list of group cards spaced 12dp apart. Click handlers are passed through unchanged
 * to each card.
 */
@Composable
private fun SessionGroupsList(
    sessionGroups: ImmutableList<SessionGroupUiModel>,
    onSeeMoreClick: (appId: Uuid) -> Unit,
    onTerminateClick: (SessionUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // The inset is read in composition, so the padding updates when the navigation bar changes.
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues()

    // Padding goes into contentPadding rather than the modifier, so cards scroll through the
    // padded edges. For example, with a 48dp navigation bar the bottom padding is 12 + 48 = 60dp,
    // and the last card can scroll clear of the bar.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 12.dp,
            end = 12.dp,
            bottom = 12.dp + navigationBarPadding.calculateBottomPadding(),
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // appId is the item key, so no two groups may share an appId. LazyColumn rejects duplicate
        // keys.
        items(
            items = sessionGroups,
            key = { it.appId }
        ) { group ->
            SessionGroupCard(
                group = group,
                onSeeMoreClick = onSeeMoreClick,
                onTerminateClick = onTerminateClick
            )
        }
    }
}

/**
 * One app's card: a header with icon, name and total session count, then the displayed sessions
 * separated by dividers, then an optional see-more button. Terminate taps carry the specific
 * session, and see-more carries the group's appId.
 */
@Composable
private fun SessionGroupCard(
    group: SessionGroupUiModel,
    onSeeMoreClick: (appId: Uuid) -> Unit,
    onTerminateClick: (SessionUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // A Card fills the list width. On wide screens that width is limited by the 860dp cap.
    Card(
        modifier = modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The inner 12dp padding frames the header, the sessions and the button alike.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            // App Header
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // App Icon
                AppIcon(
                    iconUrl = group.appProfileImage,
                    appName = group.appName,
                    modifier = Modifier.size(40.dp)
                )

                // App Name & Count
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // The app name is not limited to one line, so a long name wraps and the header
                    // row grows taller.
                    Text(
                        text = group.appName,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The resource is chosen from the count, and the count is also passed as the
                    // format argument. For example, 1 picks the singular string, while 0 and 5
                    // both pick the plural one.
                    Text(
                        text = stringResource(
                            if (group.totalSessionCount == 1)
                                Res.string.active_sessions_session_count_singular
                            else Res.string.active_sessions_session_count_plural,
                            group.totalSessionCount
                        ),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            // This gap separates the header from the first session. Later sessions are separated
            // by dividers instead.
            Spacer(modifier = Modifier.height(12.dp))

            // Displayed sessions
            group.displayedSessions.forEachIndexed { index, session ->
                if (index > 0) {
                    // The vertical padding on the divider gives 8dp above and below it between
                    // sessions.
                    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                }
                // Each session gets its own lambda that captures that session, so the pending
                // session set upstream is exactly the row that was tapped.
                SessionItem(
                    session = session,
                    onTerminateClick = { onTerminateClick(session) }
                )
            }

            // See More Button
            if (group.hasMore) {
                // The 8dp gap appears only together with the button. When hasMore is false, the
                // card ends right after the last session.
                Spacer(modifier = Modifier.height(8.dp))
                // The button spans the whole card width, which makes the tap target wider than its
                // label.
                TextButton(
                    onClick = { onSeeMoreClick(group.appId) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Only the appId is sent. How many more sessions exist is not shown on the
                    // button.
                    Text(text = stringResource(Res.string.active_sessions_see_more))
                }
            }
        }
    }
}

/**
 * One session row: OS and browser icons, then the device title, location and last-active text,
 * then a terminate button. The title and location come from sessionDisplayInfo, and the
 * last-active text comes straight from the session.
 */
@Composable
private fun SessionItem(
    session: SessionUiModel,
    onTerminateClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This value provides deviceTitle and location for the text column below.
    val displayInfo = sessionDisplayInfo(session)

    // The device column has weight(1f) and takes all the leftover width. That pushes the terminate
    // button to the right edge, so SpaceBetween has no spare width to share out.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon pair sits in its own row so the 6dp spacing applies only between the two icons.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint uses ColorFilter.tint's default SrcIn blend, so the icon keeps its shape
            // and alpha but its colors are replaced by the primary color.
            Image(
                painter = getOsIcon(session.os),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
            )

            // The browser icon is 4dp smaller than the OS icon and is tinted with the secondary
            // color, which visually separates the two.
            Image(
                painter = getBrowserIcon(session.browser),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary),
            )
        }

        // This gap separates the icon pair from the device text. The icons take their natural
        // width, and the text column takes the rest.
        Spacer(modifier = Modifier.size(8.dp))

        // Device Info
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Only the device title is limited to one line. Location and last-active text may
            // wrap.
            Text(
                text = displayInfo.deviceTitle,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // This small gap separates the title from the location and last-active lines, which
            // follow each other with no gap.
            Spacer(modifier = Modifier.height(3.dp))
            // The location line can wrap freely, so a long location makes the row taller rather
            // than being cut off.
            Text(
                text = displayInfo.location,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The last-active value is already formatted and is inserted into the resource string
            // as-is.
            Text(
                text = stringResource(
                    Res.string.active_sessions_last_active,
                    session.formattedLastActive
                ),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // Terminate Button
        OutlinedButton(
            onClick = onTerminateClick
        ) {
            // Tapping this only reports the tap upward. Confirmation and the actual intent are
            // handled in ActiveSessionsContent.
            Text(text = stringResource(Res.string.active_sessions_terminate))
        }
    }
}

/**
 * Wraps the shared confirmation bottom sheet with the terminate texts and the standard OK and
 * Cancel labels. It holds no state, and closing it is left to the caller through the two
 * callbacks.
 */
@Composable
private fun TerminateConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The state object is rebuilt on every composition from the current string resources.
    ZeroConfirmationBottomSheet(
        state = ZeroConfirmationBottomSheetState(
            title = stringResource(Res.string.active_sessions_terminate_confirm_title),
            message = stringResource(Res.string.active_sessions_terminate_confirm_message),
            confirmText = stringResource(CoreRes.string.label_ok),
            cancelText = stringResource(CoreRes.string.label_cancel),
        ),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}

/**
 * Shows the app's image from a URL, or a rounded tile with the app's first letter when there is no
 * URL or the load fails. The caller sets the size, 40dp in the card header.
 */
@Composable
private fun AppIcon(
    iconUrl: String?,
    appName: String,
    modifier: Modifier = Modifier
) {
    // Keyed on the URL, so a new URL clears an earlier load error and tries again. It starts as
    // true for a null or blank URL, so no request is made for those.
    var showPlaceholder by remember(iconUrl) {
        // For example, null, "" and "  " all start in placeholder mode.
        mutableStateOf(iconUrl.isNullOrBlank())
    }

    // Clipping the outer box rounds both the image and the placeholder tile to the same 12dp
    // corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
    ) {
        // The null check is also needed for smart casting. When showPlaceholder is false, the URL
        // was not blank when the state was created.
        if (!showPlaceholder && iconUrl != null) {
            // onState sets the flag from each load state: Error switches to the placeholder, and
            // any other state clears it. After an Error the image leaves composition, so that URL
            // is not fetched again until iconUrl changes.
            AsyncImage(
                model = iconUrl,
                contentDescription = appName,
                contentScale = ContentScale.Crop,
                onState = { state ->
                    showPlaceholder = state is AsyncImagePainter.State.Error
                },
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp))
            )
        }

        // After an error, only the placeholder remains in the box. While the image is loading, the
        // flag is false and the box shows neither the image nor the tile.
        if (showPlaceholder) {
            // The tile fills the caller's size with primaryContainer and centers the letter.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.primaryContainer),
                contentAlignment = Alignment.Center
            ) {
                // An empty appName falls back to "A", so the placeholder is never empty.
                Text(
                    text = appName.firstOrNull()?.toString()?.uppercase() ?: "A",
                    style = MaterialTheme.typography.titleLarge,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onPrimaryContainer
                )
            }
        }
    }
}

/** At or above the breakpoint, the list width is capped. */
private val ACTIVE_SESSIONS_DESKTOP_MAX_WIDTH = 860.dp
/**
 * Width at which the content switches to the capped, centered column. At 899dp the content spans
 * the full width, and at 900dp it is capped at 860dp with 20dp on each side.
 */
private val ACTIVE_SESSIONS_DESKTOP_BREAKPOINT = 900.dp
