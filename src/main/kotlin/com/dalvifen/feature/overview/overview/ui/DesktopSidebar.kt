/*
 * Draws a fixed-width desktop sidebar with three parts stacked top to bottom: a brand header, a
 * profile card with an avatar and a QR button, and a list of selectable menu items. DesktopSidebar
 * reads everything it shows from a DesktopSidebarState and sends taps to DesktopSidebarActions
 * through method references. resolveAvatarPrimaryAction decides what a tap on the avatar circle
 * does, and the same result picks the click label announced to accessibility services. While
 * isAvatarUploading is true, both avatar tap targets get enabled = false and a spinner covers the
 * picture. Menu highlighting is derived on each composition by comparing every item's id with
 * selectedMenuItemId, so the sidebar keeps no selection state of its own.
 */
package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.QrCode
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.presentation.designsystem.components.zeroClickable
import com.dalvifen.core.presentation.designsystem.icons.ZeroIcons
import com.dalvifen.core.presentation.designsystem.icons.logoZero
import com.dalvifen.core.presentation.ui.imagepicker.AvatarImage
import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.ui.composables.titleRes
import com.dalvifen.feature.overview.overview.ui.composables.toImageVector
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_logo_zero_account
import dalvifen.feature.overview.generated.resources.desc_navigate
import dalvifen.feature.overview.generated.resources.desc_profile
import dalvifen.feature.overview.generated.resources.desc_update_portrait
import dalvifen.feature.overview.generated.resources.desc_view_profile_picture
import dalvifen.feature.overview.generated.resources.desktop_menu_label
import dalvifen.feature.overview.generated.resources.desktop_profile_label
import dalvifen.feature.overview.generated.resources.label_app_title

/**
 * Stateless entry point: it holds no state and does not change the state it receives, so selection
 * and upload progress only change when the caller passes a new DesktopSidebarState.
 */
@Composable
internal fun DesktopSidebar(
    state: DesktopSidebarState,
    actions: DesktopSidebarActions,
    modifier: Modifier = Modifier
) {
    // Fixed 320dp width and full height. The outer modifier is applied first, so a caller's size
    // constraints still bound it.
    Surface(
        modifier = modifier
            .fillMaxHeight()
            .width(320.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow
    ) {
        // A single 14dp padding frames all three sections, and fixed spacers separate them instead
        // of an arrangement, so the gaps can differ: 22dp below the header and 26dp below the
        // profile card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(all = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SidebarHeader()
            Spacer(modifier = Modifier.height(height = 22.dp))
            // Each bound reference is wrapped in remember keyed on actions. The lambda handed down
            // is therefore the same instance across recompositions as long as the same actions
            // object is passed. A new actions instance creates fresh references.
            SidebarProfile(
                profileInfo = state.profileInfo,
                isAvatarUploading = state.isAvatarUploading,
                onAvatarClick = remember(actions) { actions::onAvatarClick },
                onAvatarPreviewClick = remember(actions) { actions::onAvatarPreviewClick },
                onQrCodeClick = remember(actions) { actions::onQrCodeClick }
            )
            Spacer(modifier = Modifier.height(height = 26.dp))
            // Only the selected id is passed down, and each row computes its own highlight from
            // it.
            SidebarMenuItems(
                menuItems = state.menuItems,
                selectedMenuItemId = state.selectedMenuItemId,
                onMenuItemSelect = remember(actions) { actions::onMenuItemSelect }
            )
        }
    }
}

/** Previews an existing avatar; without a usable avatar URL the user is asked for a new portrait. */
internal fun resolveAvatarPrimaryAction(profileInfo: OverviewContract.ProfileInfo): AvatarPrimaryAction {
    // The flag alone is not enough: hasAvatar = true with a null or blank avatarUrl (for example "
    // ") still resolves to UpdatePortrait, so the preview is never opened without a URL to show.
    val hasAvatar = profileInfo.hasAvatar && !profileInfo.avatarUrl.isNullOrBlank()
    // The opposite mismatch also falls through: hasAvatar = false with a non-blank avatarUrl still
    // resolves to UpdatePortrait, because both conditions must hold.
    return if (hasAvatar) {
        AvatarPrimaryAction.Preview
    } else {
        AvatarPrimaryAction.UpdatePortrait
    }
}

/**
 * Shows the logo and the app title side by side. Both strings come from the feature's generated
 * resources, so the logo has a localised content description.
 */
@Composable
private fun SidebarHeader() {
    val logoDescription = stringResource(resource = Res.string.desc_logo_zero_account)
    val brandTitle = stringResource(resource = Res.string.label_app_title)

    Row(
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unspecified keeps the logo's own colours instead of tinting it with the surrounding
        // content colour.
        Icon(
            imageVector = ZeroIcons.logoZero,
            contentDescription = logoDescription,
            modifier = Modifier.size(size = 40.dp),
            tint = Color.Unspecified
        )
        // The colour is set explicitly to onSurface rather than taken from the surrounding content
        // colour.
        Text(
            text = brandTitle,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Only passes its callbacks through to the avatar and the QR button and stores nothing, so every
 * behaviour visible here comes from ProfileAvatar and QrCodeButton.
 */
@Composable
private fun SidebarProfile(
    profileInfo: OverviewContract.ProfileInfo,
    isAvatarUploading: Boolean,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (Uuid) -> Unit,
    onQrCodeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The card uses surfaceContainer on top of the sidebar's surfaceContainerLow, with 2dp
    // elevation, so it reads as a separate panel.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(size = 16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 14.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ProfileAvatar(
                    profileInfo = profileInfo,
                    isAvatarUploading = isAvatarUploading,
                    onAvatarClick = onAvatarClick,
                    onAvatarPreviewClick = onAvatarPreviewClick
                )
                Spacer(modifier = Modifier.height(height = 12.dp))
                // The label is a fixed resource string. Nothing from profileInfo is shown as text
                // here.
                Text(
                    text = stringResource(resource = Res.string.desktop_profile_label),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // Declared after the Column inside the Box, so it sits over the card's top-right
            // corner without shifting the centred avatar and label.
            QrCodeButton(
                onClick = onQrCodeClick,
                modifier = Modifier.align(alignment = Alignment.TopEnd)
            )
        }
    }
}

/**
 * Has two tap targets that can do different things. The avatar circle follows the resolved action,
 * and the edit badge always requests a new portrait.
 */
@Composable
private fun ProfileAvatar(
    profileInfo: OverviewContract.ProfileInfo,
    isAvatarUploading: Boolean,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (Uuid) -> Unit
) {
    // The action is resolved once per composition and captured by both the click label and the
    // onClick lambda below, so the spoken label always matches what the tap does.
    val avatarAction = resolveAvatarPrimaryAction(profileInfo)
    // This when has no else branch, so any new AvatarPrimaryAction value must get its own label
    // here before the code compiles.
    val avatarActionLabel = stringResource(
        resource = when (avatarAction) {
            AvatarPrimaryAction.Preview -> Res.string.desc_view_profile_picture
            AvatarPrimaryAction.UpdatePortrait -> Res.string.desc_update_portrait
        }
    )
    // The content description stays the same whichever action is resolved; only the click label
    // changes.
    val avatarContentDescription = stringResource(resource = Res.string.desc_profile)

    // The outer 80dp box holds the avatar and the overlapping edit button. Its inner box's 2dp
    // padding shrinks the matchParentSize children to 76dp, leaving the gradient visible as a thin
    // ring.
    Box(modifier = Modifier.size(size = 80.dp)) {
        // The gradient radius 50f is in pixels, not dp, so the ring's colour depends on screen
        // density. At density 1 the 2dp ring lies 38 to 40px from the centre, inside the 50px
        // radius, and shows a blend. At density 3 it lies 114 to 120px out, beyond 50px, and shows
        // only surfaceContainerLow.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(shape = CircleShape)
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            MaterialTheme.colorScheme.primaryContainer,
                            MaterialTheme.colorScheme.surfaceContainerLow
                        ),
                        radius = 50f
                    )
                )
                .padding(all = 2.dp),
            contentAlignment = Alignment.Center
        ) {
            // The clip comes before the background and the clickable modifier, so both the fill
            // and the touch ripple stay inside the circle. zeroClickable is also given
            // CircleShape.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(shape = CircleShape)
                    .background(color = MaterialTheme.colorScheme.surface)
                    .zeroClickable(
                        shape = CircleShape,
                        enabled = !isAvatarUploading,
                        onClickLabel = avatarActionLabel,
                        role = Role.Button,
                        onClick = {
                            when (avatarAction) {
                                AvatarPrimaryAction.Preview -> {
                                    // Preview passes the profile id, not the URL. If id is null,
                                    // the tap does nothing; it does not fall back to the portrait
                                    // update.
                                    profileInfo.id?.let { avatarUuid ->
                                        onAvatarPreviewClick(avatarUuid)
                                    }
                                }

                                // This branch calls the same callback as the edit badge, so with
                                // no usable avatar both targets behave the same.
                                AvatarPrimaryAction.UpdatePortrait -> onAvatarClick()
                            }
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Receives the raw hasAvatar and avatarUrl rather than the resolved action, so
                // what is drawn is decided by AvatarImage itself.
                AvatarImage(
                    hasAvatar = profileInfo.hasAvatar,
                    avatarUrl = profileInfo.avatarUrl,
                    contentDescription = avatarContentDescription,
                    modifier = Modifier.matchParentSize()
                )
                if (isAvatarUploading) {
                    // Drawn after the image with 0.6 alpha, so the avatar stays faintly visible
                    // under the spinner while the upload runs.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .clip(shape = CircleShape)
                            .background(
                                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // No progress value is passed, so the indicator is indeterminate and keeps
                        // spinning until isAvatarUploading turns false.
                        CircularProgressIndicator(
                            modifier = Modifier.size(size = 28.dp),
                            strokeWidth = 3.dp
                        )
                    }
                }
            }
        }

        // Declared after the avatar circle so it draws on top of it at the bottom-right corner. It
        // always calls onAvatarClick, whatever the resolved action, so an existing avatar can
        // still be replaced.
        EditAvatarButton(
            onClick = onAvatarClick,
            enabled = !isAvatarUploading,
            modifier = Modifier.align(alignment = Alignment.BottomEnd)
        )
    }
}

/**
 * A 24dp circular badge. The Icon's default size is also 24dp, so the pencil fills the badge. The
 * icon's content description is null, so the badge has no spoken label of its own.
 */
@Composable
private fun EditAvatarButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Surface with onClick is itself the clickable element, and enabled = false makes it ignore
    // taps while an upload is running.
    Surface(
        onClick = onClick,
        modifier = modifier.size(size = 24.dp),
        enabled = enabled,
        shape = CircleShape,
        color = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary
    ) {
        Icon(
            imageVector = Icons.Outlined.Edit,
            contentDescription = null
        )
    }
}

/**
 * Unlike the edit badge, this button has no enabled parameter, so it stays tappable during an
 * avatar upload. Its icon also has no content description.
 */
@Composable
private fun QrCodeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier.size(size = 44.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer
    ) {
        Icon(
            imageVector = Icons.Outlined.QrCode,
            contentDescription = null
        )
    }
}

/**
 * Lays out a section label followed by one row per item. spacedBy(6dp) also puts a 6dp gap between
 * the label and the first row.
 */
@Composable
private fun SidebarMenuItems(
    menuItems: ImmutableList<OverviewMenuItem>,
    selectedMenuItemId: String,
    onMenuItemSelect: (OverviewMenuItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(space = 6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(resource = Res.string.desktop_menu_label),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge
        )
        // Selection is a plain id comparison. If no item's id matches selectedMenuItemId, no row
        // is highlighted. If two items share the matching id, both are highlighted.
        menuItems.forEach { menuItem ->
            SidebarMenuItem(
                menuItem = menuItem,
                isSelected = menuItem.id == selectedMenuItemId,
                onMenuItemClick = onMenuItemSelect
            )
        }
    }
}

/**
 * The entire row is one Surface click target, and it passes the whole OverviewMenuItem to the
 * callback rather than only its id.
 */
@Composable
private fun SidebarMenuItem(
    menuItem: OverviewMenuItem,
    isSelected: Boolean,
    onMenuItemClick: (OverviewMenuItem) -> Unit
) {
    Surface(
        onClick = { onMenuItemClick(menuItem) },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(size = 12.dp),
        color = if (isSelected) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            // A transparent container lets the sidebar's surfaceContainerLow show through, so only
            // the selected row has a visible background.
            Color.Transparent
        }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(space = 12.dp)
        ) {
            // The icon tile inverts to primary when selected, and the icon tint switches to
            // onPrimary to keep contrast on it.
            Box(
                modifier = Modifier
                    .size(size = 40.dp)
                    .clip(shape = RoundedCornerShape(size = 10.dp))
                    .background(
                        color = if (isSelected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.surfaceContainer
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The icon has no content description; the row's title text carries the meaning.
                Icon(
                    imageVector = menuItem.icon.toImageVector(),
                    contentDescription = null,
                    modifier = Modifier.size(size = 20.dp),
                    tint = if (isSelected) {
                        MaterialTheme.colorScheme.onPrimary
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    }
                )
            }

            // weight(1f) makes the title take all leftover width, which pushes the optional
            // chevron to the row's right edge.
            Text(
                text = stringResource(resource = menuItem.titleRes()),
                modifier = Modifier.weight(weight = 1f),
                color = if (isSelected) {
                    MaterialTheme.colorScheme.onPrimaryContainer
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Medium
            )

            // The chevron is shown only for items that set hasChevron. Rows without it keep the
            // same icon and title layout.
            if (menuItem.hasChevron) {
                // This is the only icon in a row with a content description. Its tint follows the
                // selected state, like the title text.
                Icon(
                    imageVector = Icons.Outlined.ChevronRight,
                    contentDescription = stringResource(resource = Res.string.desc_navigate),
                    modifier = Modifier.size(size = 20.dp),
                    tint = if (isSelected) {
                        MaterialTheme.colorScheme.onPrimaryContainer
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    }
                )
            }
        }
    }
}
