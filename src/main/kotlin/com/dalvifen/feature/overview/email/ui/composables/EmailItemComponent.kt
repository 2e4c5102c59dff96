/*
 * Draws one email address as a card row with a status icon, the address, a verified or unverified
 * chip and, for the primary address, a badge, next to an overflow button that opens a bottom sheet
 * of actions. EmailItemComponent keeps a local flag: the button sets it, which composes
 * EmailActionsBottomSheet, and every sheet action calls its EmailItemActions callback and then the
 * dismiss lambda, which clears the flag. Which actions the sheet lists depends on the model, so
 * the same component serves verified, unverified, primary and secondary addresses.
 */
package com.dalvifen.feature.overview.email.ui.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dalvifen.feature.composables.EmailCard
import com.dalvifen.feature.overview.email.EmailManagementContract.EmailUiModel
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.email_label_primary
import dalvifen.feature.overview.generated.resources.email_remove
import dalvifen.feature.overview.generated.resources.email_set_primary
import dalvifen.feature.overview.generated.resources.email_status_unverified
import dalvifen.feature.overview.generated.resources.email_status_verified
import dalvifen.feature.overview.generated.resources.email_verify

/**
 * Public entry point; the caller supplies the model and the callbacks, and the modifier is applied
 * to the outer card, which is always stretched to full width.
 */
@Composable
fun EmailItemComponent(
    emailItem: EmailUiModel,
    actions: EmailItemActions,
    modifier: Modifier = Modifier
) {
    // Per-item sheet visibility; plain remember keeps it across recompositions, but it is lost
    // whenever the item leaves composition, so the sheet starts closed again.
    var showActionsSheet by remember { mutableStateOf(false) }

    EmailCard(
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the info column all width left after the 32dp button, so a long
            // address ellipsizes instead of pushing the button off the row.
            EmailInfoContent(
                emailItem = emailItem,
                modifier = Modifier.weight(1f),
            )

            IconButton(
                onClick = { showActionsSheet = true },
                modifier = Modifier.size(32.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null
                )
            }
        }
    }

    // The sheet is composed outside the card and only while the flag is true; clearing the flag
    // through onDismiss removes it from composition, which is how every action path closes it.
    if (showActionsSheet) {
        EmailActionsBottomSheet(
            emailItem = emailItem,
            actions = actions,
            onDismiss = { showActionsSheet = false }
        )
    }
}

/**
 * Lays out the status icon beside a column holding the address and its chips; the caller's
 * modifier carries the weight from the outer row.
 */
@Composable
private fun EmailInfoContent(
    emailItem: EmailUiModel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        EmailStatusIcon(isVerified = emailItem.isVerified)

        // This inner weight lets the text column shrink within the space left after the 24dp icon
        // and 8dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Kept to one unwrapped line with an ellipsis; a primary address is drawn SemiBold and
            // any other Medium, so the badge is not the only visual cue.
            Text(
                text = emailItem.email,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = if (emailItem.isPrimary) FontWeight.SemiBold else FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                EmailStatusChip(isVerified = emailItem.isVerified)

                // The badge is added after the status chip, so a primary verified address shows
                // both side by side with a 4dp gap.
                if (emailItem.isPrimary) {
                    PrimaryBadge()
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EmailActionsBottomSheet(
    emailItem: EmailUiModel,
    actions: EmailItemActions,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded makes the sheet open straight to full height; a swipe or scrim tap
    // calls onDismissRequest, which clears the caller's flag.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Verify is offered only for unverified addresses; its click runs the action before
            // onDismiss, so the callback fires while the sheet is still composed.
            if (!emailItem.isVerified) {
                ActionItem(
                    icon = Icons.Outlined.CheckCircle,
                    label = stringResource(Res.string.email_verify),
                    tint = MaterialTheme.colorScheme.primary,
                    onClick = {
                        actions.onVerify()
                        onDismiss()
                    }
                )
            }

            // Set-primary is hidden for the current primary; for example a verified primary
            // address shows only Remove, while an unverified secondary one shows all three
            // actions.
            if (!emailItem.isPrimary) {
                ActionItem(
                    icon = Icons.Outlined.Star,
                    label = stringResource(Res.string.email_set_primary),
                    tint = MaterialTheme.colorScheme.primary,
                    onClick = {
                        actions.onSetPrimary()
                        onDismiss()
                    }
                )
            }

            // Remove is always listed and is the only action drawn with the error color for both
            // icon and label.
            ActionItem(
                icon = Icons.Outlined.Delete,
                label = stringResource(Res.string.email_remove),
                tint = MaterialTheme.colorScheme.error,
                onClick = {
                    actions.onRemove()
                    onDismiss()
                },
                labelColor = MaterialTheme.colorScheme.error
            )
        }
    }
}

/**
 * One full-width tappable row of icon and label; tint colors only the icon, and labelColor
 * defaults to onSurface unless the caller overrides it, as Remove does.
 */
@Composable
private fun ActionItem(
    icon: ImageVector,
    label: String,
    tint: Color,
    onClick: () -> Unit,
    labelColor: Color = MaterialTheme.colorScheme.onSurface
) {
    TextButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = tint
            )
            Text(
                text = label,
                style = MaterialTheme.typography.bodyLarge,
                color = labelColor
            )
        }
    }
}

/**
 * A 24dp filled circle whose color and glyph both switch on isVerified; the verified color is a
 * fixed literal, the unverified one comes from the theme, and the 14dp glyph is always white.
 */
@Composable
private fun EmailStatusIcon(isVerified: Boolean) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(
                color = if (isVerified) Color(0xFF4CAF50) else MaterialTheme.colorScheme.outlineVariant,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = if (isVerified) Icons.Outlined.CheckCircle else Icons.Outlined.Email,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Color.White
        )
    }
}

@Composable
private fun EmailStatusChip(
    isVerified: Boolean
) {
    // animateColorAsState fades between the two chip backgrounds when isVerified changes instead
    // of snapping; both targets use 0.1 alpha, so the chip is only a faint tint behind the text.
    val backgroundColor by animateColorAsState(
        targetValue = if (isVerified) {
            Color(0xff4caf50).copy(alpha = 0.1f)
        } else {
            Color(0xff9e9e9e).copy(alpha = 0.1f)
        },
        label = "backgroundColor"
    )

    // The text color animates separately with its own label, so background and text transitions
    // run in parallel.
    val textColor by animateColorAsState(
        targetValue = if (isVerified) {
            Color(0xff2e7d32)
        } else {
            Color(0xff616161)
        },
        label = "textColor"
    )

    Surface(
        modifier = Modifier,
        shape = RoundedCornerShape(8.dp),
        color = backgroundColor
    ) {
        // The chip text resource is picked by the same flag that drives both colors, keeping text
        // and color in step.
        Text(
            text = stringResource(
                if (isVerified) Res.string.email_status_verified
                else Res.string.email_status_unverified
            ),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp),
            style = MaterialTheme.typography.labelSmall,
            color = textColor,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Static label shown only for the primary address; it takes its container and text colors from the
 * theme rather than from fixed literals like the status chip.
 */
@Composable
private fun PrimaryBadge() {
    Surface(
        shape = RoundedCornerShape(6.dp),
        color = MaterialTheme.colorScheme.primaryContainer
    ) {
        Text(
            text = stringResource(Res.string.email_label_primary),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Medium
        )
    }
}
