package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudDone
import androidx.compose.material.icons.outlined.CloudUpload
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.dalvifen.core.domain.backup.SyncStatus
import com.dalvifen.core.presentation.ui.fling.rememberPlatformFlingBehavior
import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_sync_pending
import dalvifen.feature.overview.generated.resources.desc_sync_synced
import dalvifen.feature.overview.generated.resources.overview

@Composable
private fun MenuItemList(
    uiState: OverviewContract.UiState.Content,
    menuItems: ImmutableList<OverviewMenuItem>,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    onMenuItemClick: (OverviewMenuItem) -> Unit,
) {
    val flingBehavior = rememberPlatformFlingBehavior()
    // The lambda is remembered on every input it captures, so the LazyColumn keeps the same
    // content lambda until one of them changes. Leaving a key out would keep stale data or
    // callbacks in the list.
    val content: LazyListScope.() -> Unit = remember(uiState, menuItems, onAvatarClick, onAvatarPreviewClick, onMenuItemClick) {
        {
            menuItemListContent(menuItems, uiState, onAvatarClick, onAvatarPreviewClick, onMenuItemClick, this)
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        flingBehavior = flingBehavior,
        content = content
    )
}

/**
 * A null syncStatus is passed on to the navigation icon unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OverviewTopAppBar(
    syncStatus: SyncStatus?,
    onQrCodeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CenterAlignedTopAppBar(
        title = { Text(text = stringResource(Res.string.overview)) },
        modifier = modifier,
        navigationIcon = { topAppBarNavigationIcon(syncStatus) },
        actions = { topAppBarActions(onQrCodeClick, this) }
    )
}

@Composable
private fun SyncStatusIndicator(
    syncStatus: SyncStatus,
    modifier: Modifier = Modifier,
) {
    // Every status other than PENDING is shown as synced.
    val isPending = syncStatus == SyncStatus.PENDING
    val icon = if (isPending) Icons.Outlined.CloudUpload else Icons.Outlined.CloudDone
    val descriptionRes = if (isPending) Res.string.desc_sync_pending else Res.string.desc_sync_synced
    // Pending uses the primary colour to stand out, and the synced state uses the muted
    // onSurfaceVariant.
    val tint = if (isPending) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
    
    val description = stringResource(descriptionRes)

    // The content description changes with the status, so screen readers announce the sync state.
    Icon(
        imageVector = icon,
        contentDescription = description,
        modifier = modifier
            .size(24.dp)
            .semantics { syncStatusSemantics() },
        tint = tint
    )
}

@Composable
private fun ProfileSection(
    uiState: OverviewContract.UiState.Content,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val profileInfo = uiState.profileInfo
    Surface(
        modifier = modifier
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        content = { profileSectionContent(profileInfo, uiState, onAvatarClick, onAvatarPreviewClick) }
    )
}
