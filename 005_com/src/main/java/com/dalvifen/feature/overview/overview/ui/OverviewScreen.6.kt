package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.unit.dp
import com.dalvifen.core.domain.backup.SyncStatus
import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem
import kotlinx.collections.immutable.ImmutableList

@Composable
private fun overviewContentBody(
    uiState: OverviewContract.UiState,
    actions: OverviewContentActions,
    menuItems: ImmutableList<OverviewMenuItem>,
    paddingValues: PaddingValues,
) {
    // Every state is wrapped in the same PullToRefreshBox; only Content can be refreshing
    val content = uiState as? OverviewContract.UiState.Content
    // A failed cast gives null, so every state other than Content never shows the refresh
    // indicator.
    val isRefreshing = content?.isRefreshing ?: false
    // A bound reference like actions::onRefresh is a new object each time it is evaluated, so
    // remembering it keyed on actions hands PullToRefreshBox the same callback until actions
    // itself changes.
    val onRefresh = remember(actions) { actions::onRefresh }

    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier.padding(paddingValues),
        content = { overviewContentPullToRefreshBody(uiState, menuItems, actions, this) },
    )
}

private fun LazyListScope.menuItemListItems(
    uiState: OverviewContract.UiState.Content,
    menuItems: ImmutableList<OverviewMenuItem>,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (String, String) -> Unit,
    onMenuItemClick: (OverviewMenuItem) -> Unit,
) {
    item {
        ProfileSection(
            uiState = uiState,
            onAvatarClick = onAvatarClick,
            onAvatarPreviewClick = onAvatarPreviewClick,
        )
    }
    // With an empty list, no MenuSection item is emitted and only the profile row remains.
    if (menuItems.isNotEmpty()) {
        item {
            MenuSection(
                menuItems = menuItems,
                onMenuItemClick = onMenuItemClick,
            )
        }
    }
}

@Composable
private fun overviewTopAppBarStatus(syncStatus: SyncStatus?) {
    // Sync status indicator
    if (syncStatus != null) {
        SyncStatusIndicator(
            syncStatus = syncStatus,
            modifier = Modifier.padding(start = 12.dp),
        )
    }
}

@Composable
private fun RowScope.overviewTopAppBarActions(onQrCodeClick: () -> Unit) {
    // QR Code button
    FilledIconButton(
        onClick = onQrCodeClick,
        modifier = Modifier
            .padding(end = 12.dp)
            .size(48.dp)
            .clip(CircleShape),
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
    ) {
        overviewQrCodeIcon()
    }
}

private fun SemanticsPropertyReceiver.syncStatusLiveRegion() {
    // Polite makes accessibility services announce changes to this node after current speech
    // finishes instead of interrupting it.
    liveRegion = LiveRegionMode.Polite
}
