package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalvifen.feature.overview.overview.ui.composables.titleRes
import com.dalvifen.feature.overview.overview.ui.composables.toImageVector
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_navigate

@Composable
private fun MenuSectionContent(
    menuItems: ImmutableList<OverviewMenuItem>,
    onMenuItemClick: (OverviewMenuItem) -> Unit,
) {
    Column {
        // Keying by id ties each row's composition state to its item rather than its position, so
        // reordering or inserting items keeps state with the right row. An empty list draws
        // nothing.
        menuItems.forEachIndexed { index, menuItem ->
            key(menuItem.id) {
                // Every row except the last one is followed by a divider.
                MenuItemRow(
                    menuItem = menuItem,
                    onMenuItemClick = onMenuItemClick,
                    showDivider = index < menuItems.lastIndex,
                )
            }
        }
    }
}

@Composable
private fun MenuItemIcon(menuItem: OverviewMenuItem) {
    // The Box centres the icon inside the 44dp circle.
    Box(contentAlignment = Alignment.Center) {
        // The description is null because the title text next to it already names the row, so
        // screen readers skip the icon.
        Icon(
            imageVector = menuItem.icon.toImageVector(),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}

@Composable
private fun MenuItemTitle(menuItem: OverviewMenuItem) {
    Text(
        text = stringResource(menuItem.titleRes()),
        style = MaterialTheme.typography.bodyLarge,
        fontWeight = FontWeight.Medium,
    )
}

@Composable
private fun MenuItemSurface(menuItem: OverviewMenuItem) {
    Surface(
        modifier =
            Modifier
                .size(44.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
    ) {
        MenuItemIcon(menuItem)
    }
}

@Composable
private fun MenuItemChevron(menuItem: OverviewMenuItem) {
    if (menuItem.hasChevron) {
        // Unlike the leading icon, the chevron gets a description because it signals navigation.
        // When hasChevron is false, no space is reserved for it.
        Icon(
            imageVector = Icons.Outlined.ChevronRight,
            contentDescription = stringResource(Res.string.desc_navigate),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
