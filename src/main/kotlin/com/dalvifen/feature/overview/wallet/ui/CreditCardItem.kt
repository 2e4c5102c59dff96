/*
 * Draws one wallet card as a gradient tile in the card's proportions and turns taps on its parts
 * into Intent values passed to onIntent. CreditCardItem keeps two local flags. The overflow button
 * opens an actions sheet, and that sheet's delete entry closes it and opens a confirmation sheet;
 * only confirming there sends DeleteCard. CardInfoContent shows the number, holder name and
 * expiry, each with pointer handlers and matching accessibility actions. Reveal state is not
 * stored here: the caller supplies isRevealed and revealedCardNumber, a tap only sends
 * ToggleCardReveal, and the shown number changes only when the caller recomposes with new values.
 */
package com.dalvifen.feature.overview.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalvifen.core.domain.wallet.model.CardType
import com.dalvifen.core.presentation.designsystem.theme.cardBrands
import com.dalvifen.core.presentation.designsystem.theme.goldColor
import com.dalvifen.core.presentation.ui.composables.OptionsBottomSheet
import com.dalvifen.feature.overview.composables.DeleteConfirmationBottomSheet
import com.dalvifen.feature.overview.wallet.WalletContract.CardUiModel
import com.dalvifen.feature.overview.wallet.WalletContract.Intent

import org.jetbrains.compose.resources.stringResource

import dalvifen.core.presentation.ui.generated.resources.Res.string as CoreStrings
import dalvifen.core.presentation.ui.generated.resources.label_hide
import dalvifen.core.presentation.ui.generated.resources.label_reveal
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.wallet_card_number_revealed
import dalvifen.feature.overview.generated.resources.wallet_card_number_hidden
import dalvifen.feature.overview.generated.resources.wallet_card_reveal_action
import dalvifen.feature.overview.generated.resources.wallet_card_number_desc
import dalvifen.feature.overview.generated.resources.wallet_copy_cardholder_action
import dalvifen.feature.overview.generated.resources.wallet_cardholder_desc
import dalvifen.feature.overview.generated.resources.wallet_copy_expiry_action
import dalvifen.feature.overview.generated.resources.wallet_expiry_desc
import dalvifen.feature.overview.generated.resources.wallet_card_cardholder_label
import dalvifen.feature.overview.generated.resources.wallet_card_expires_label
import dalvifen.feature.overview.generated.resources.wallet_primary_badge
import dalvifen.feature.overview.generated.resources.wallet_set_as_primary
import dalvifen.feature.overview.generated.resources.wallet_delete_card
import dalvifen.feature.overview.generated.resources.wallet_delete_confirm_title
import dalvifen.feature.overview.generated.resources.wallet_delete_confirm_message
import dalvifen.feature.overview.generated.resources.wallet_delete_confirm_button

/**
 * Size of the star icon in PrimaryIndicator, kept small to sit under the brand label.
 */
private val primaryCardIconSize = 14.dp
/**
 * Group length used by formatCardNumber, so a 16-character number becomes four groups of four
 * separated by spaces.
 */
private const val CardNumberChunkSize = 4
/**
 * Width divided by height for the card; aspectRatio follows fillMaxWidth, so a 320dp wide card
 * gets a height of about 320 / 1.586 ≈ 201.8dp.
 */
private const val CreditCardAspectRatio = 1.586f

/**
 * The full number is shown only when isRevealed is true and revealedCardNumber is non-null; in
 * every other case the masked number is shown. Each user action is reported through onIntent,
 * apart from opening and closing the two sheets, which stay inside this composable.
 */
@Composable
fun CreditCardItem(
    card: CardUiModel,
    onIntent: (Intent) -> Unit,
    modifier: Modifier = Modifier,
    isRevealed: Boolean = false,
    revealedCardNumber: String? = null
) {
    // Both flags are remembered per item, so they reset if the item leaves composition; they drive
    // the two sheets drawn after the Card rather than anything inside it.
    var showActionsSheet by remember { mutableStateOf(false) }
    var showDeleteConfirmation by remember { mutableStateOf(false) }

    // A transparent container and zero elevation leave the gradient Box below as the only visible
    // background, so the Card mainly supplies size and shape.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(CreditCardAspectRatio),
        shape = MaterialTheme.shapes.large,
        colors =
            CardDefaults.cardColors(
                containerColor = Color.Transparent
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 0.dp
            )
    ) {
        // The gradient uses the same large shape as the Card so its corners line up. Padding comes
        // after background in the chain, so the gradient fills the whole box and only the content
        // is inset by 14dp.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(
                        brush =
                            getCardGradient(
                                cardType = card.cardType
                            ),
                        shape =
                            MaterialTheme.shapes.large
                    ).padding(14.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column {
                        // The raw enum name is shown, for example VISA or UNKNOWN, without any
                        // string resource lookup.
                        Text(
                            text = card.cardType.name,
                            style =
                                MaterialTheme.typography.labelMedium,
                            color = Color.White.copy(alpha = 0.9f),
                            fontWeight = FontWeight.Medium
                        )

                        if (card.isPrimary) {
                            PrimaryIndicator()
                        }
                    }

                    // The button only sets the flag; the sheet itself is composed further down,
                    // outside the Card.
                    EditOverflowMenu(
                        onShowActionsClick = {
                            showActionsSheet = true
                        }
                    )
                }

                // Decorative icon with a null description, so screen readers skip it; the 0.3
                // alpha keeps it faint on the gradient.
                Icon(
                    imageVector = Icons.Outlined.CreditCard,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = Color.White.copy(alpha = 0.3f)
                )

                CardInfoContent(
                    isRevealed = isRevealed,
                    revealedCardNumber = revealedCardNumber,
                    card = card,
                    onIntent = onIntent
                )
            }
        }
    }

    // The sheet stays in composition while the flag is true; its onDismiss is the only place that
    // clears the flag.
    if (showActionsSheet) {
        // Setting a card as primary goes straight to the caller as an intent, while delete only
        // raises the local confirmation flag and sends nothing yet.
        EditActionsBottomSheet(
            card = card,
            onSetPrimary = {
                onIntent(Intent.SetPrimaryCard(card.id))
            },
            onDelete = { showDeleteConfirmation = true },
            onDismiss = { showActionsSheet = false }
        )
    }

    // DeleteCard is sent only from onConfirm, and the flag is cleared after the intent is sent.
    // Dismissing clears the flag without sending anything, so backing out leaves the card
    // untouched.
    if (showDeleteConfirmation) {
        DeleteConfirmationBottomSheet(
            titleRes = Res.string.wallet_delete_confirm_title,
            messageRes = Res.string.wallet_delete_confirm_message,
            actionLabelRes = Res.string.wallet_delete_confirm_button,
            onConfirm = {
                onIntent(Intent.DeleteCard(card.id))
                showDeleteConfirmation = false
            },
            onDismiss = { showDeleteConfirmation = false }
        )
    }
}

/**
 * Builds all accessibility strings first and then lays out the number row, followed by a row with
 * the holder name on the left and the expiry on the right.
 */
@Composable
private fun CardInfoContent(
    isRevealed: Boolean,
    revealedCardNumber: String?,
    card: CardUiModel,
    onIntent: (Intent) -> Unit
) {
    // Whichever string is chosen is grouped by formatCardNumber, so the masked value is also split
    // every four characters, mask characters included.
    val cardNumberDisplay =
        formatCardNumber(
            if (isRevealed && revealedCardNumber != null) {
                revealedCardNumber
            } else {
                card.maskedCardNumber
            }
        )
    // Screen readers announce this as the element's state, separate from its description.
    val revealStateDescription =
        if (isRevealed) {
            stringResource(Res.string.wallet_card_number_revealed)
        } else {
            stringResource(Res.string.wallet_card_number_hidden)
        }
    // Names the action a tap will perform, which is the opposite of the current state: hide while
    // revealed, reveal while hidden. The same word feeds the action label and, lowercased, the
    // number's description.
    val revealAction =
        if (isRevealed) {
            stringResource(CoreStrings.label_hide)
        } else {
            stringResource(CoreStrings.label_reveal)
        }
    // The semantics blocks below are not composable and cannot call stringResource, so every label
    // they use is resolved here first.
    val revealActionLabel = stringResource(Res.string.wallet_card_reveal_action, revealAction)
    val cardNumberDesc =
        stringResource(
            Res.string.wallet_card_number_desc,
            card.last4Digits,
            revealAction.lowercase()
        )
    val copyCardholderLabel = stringResource(Res.string.wallet_copy_cardholder_action)
    val cardholderDesc = stringResource(Res.string.wallet_cardholder_desc, card.cardHolderName)
    val copyExpiryLabel = stringResource(Res.string.wallet_copy_expiry_action)
    val expiryDesc = stringResource(Res.string.wallet_expiry_desc, card.expiryDate)

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Tap toggles the full number, long press copies it
        Text(
            text = cardNumberDisplay,
            modifier =
                Modifier
                    .clip(MaterialTheme.shapes.small)
                    .combinedClickable(
                        onClick = {
                            onIntent(
                                Intent.ToggleCardReveal(card.id)
                            )
                        },
                        onLongClick = {
                            onIntent(
                                Intent.CopyFullCardNumber(card.id)
                            )
                        }
                    ).semantics(mergeDescendants = true) {
                        // Because mergeDescendants is set, this state, label and description stand
                        // for the whole number text as one accessibility node.
                        stateDescription = revealStateDescription
                        // Gives assistive services the same toggle as a pointer tap, with a spoken
                        // label. Returning true reports that the action was handled. The
                        // long-press copy has no matching semantics action here.
                        onClick(label = revealActionLabel) {
                            onIntent(
                                Intent.ToggleCardReveal(card.id)
                            )
                            true
                        }
                        // The description only includes last4Digits, so the full number is not
                        // read out even while it is revealed on screen.
                        contentDescription = cardNumberDesc
                    },
            style = MaterialTheme.typography.titleLarge,
            letterSpacing = 2.sp,
            color = Color.White,
            fontWeight = FontWeight.Medium
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Both tap and long press copy the holder name, so either gesture gives the same
            // result. Unlike the number, this sends the displayed text itself rather than a card
            // id.
            Column(
                modifier =
                    Modifier
                        .clip(MaterialTheme.shapes.small)
                        .combinedClickable(
                            onClick = {
                                onIntent(
                                    Intent.CopyToClipboard(
                                        card.cardHolderName
                                    )
                                )
                            },
                            onLongClick = {
                                onIntent(
                                    Intent.CopyToClipboard(
                                        card.cardHolderName
                                    )
                                )
                            }
                        ).semantics(mergeDescendants = true) {
                            // Mirrors the pointer tap for assistive services, so the announced
                            // action label describes copying rather than a generic activation.
                            onClick(label = copyCardholderLabel) {
                                onIntent(
                                    Intent.CopyToClipboard(
                                        card.cardHolderName
                                    )
                                )
                                true
                            }
                            contentDescription = cardholderDesc
                        },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(Res.string.wallet_card_cardholder_label),
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.White.copy(alpha = 0.7f)
                )
                Text(
                    text = card.cardHolderName,
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            }
            // Aligned to End so the expiry sits against the right edge of the row, opposite the
            // holder name.
            Column(
                modifier =
                    Modifier
                        .clip(MaterialTheme.shapes.small)
                        .combinedClickable(
                            onClick = {
                                onIntent(
                                    Intent.CopyToClipboard(
                                        card.expiryDate
                                    )
                                )
                            },
                            onLongClick = {
                                onIntent(
                                    Intent.CopyToClipboard(
                                        card.expiryDate
                                    )
                                )
                            }
                        ).semantics(mergeDescendants = true) {
                            // Same pattern as the holder column: the accessibility click copies
                            // card.expiryDate and reports it as handled.
                            onClick(label = copyExpiryLabel) {
                                onIntent(
                                    Intent.CopyToClipboard(
                                        card.expiryDate
                                    )
                                )
                                true
                            }
                            contentDescription = expiryDesc
                        },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = stringResource(Res.string.wallet_card_expires_label),
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.White.copy(alpha = 0.7f)
                )
                Text(
                    text = card.expiryDate,
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

/**
 * Only forwards the click; which sheet opens and when it closes is decided by CreditCardItem.
 */
@Composable
private fun EditOverflowMenu(
    onShowActionsClick: () -> Unit
) {
    IconButton(
        onClick = onShowActionsClick,
        modifier = Modifier.size(32.dp)
    ) {
        Icon(
            imageVector = Icons.Outlined.MoreVert,
            contentDescription = null,
            tint = Color.White
        )
    }
}

/**
 * The set-primary entry appears only for cards that are not already primary. Its handler calls
 * onSetPrimary before onDismiss. Delete calls onDismiss first and then onDelete, so in one event
 * the actions sheet flag goes false and the confirmation flag goes true, leaving only the
 * confirmation sheet shown.
 */
@Composable
private fun EditActionsBottomSheet(
    card: CardUiModel,
    onSetPrimary: () -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit
) {
    OptionsBottomSheet(onDismiss = onDismiss) {
        if (!card.isPrimary) {
            ActionSheetItem(
                icon = Icons.Outlined.StarBorder,
                label = stringResource(Res.string.wallet_set_as_primary),
                tint = MaterialTheme.colorScheme.primary,
                onClick = {
                    onSetPrimary()
                    onDismiss()
                }
            )
        }

        ActionSheetItem(
            icon = Icons.Outlined.Delete,
            label = stringResource(Res.string.wallet_delete_card),
            tint = MaterialTheme.colorScheme.error,
            onClick = {
                onDismiss()
                onDelete()
            },
            labelColor = MaterialTheme.colorScheme.error
        )
    }
}

/**
 * Full-width TextButton row with an icon and a label. labelColor defaults to onSurface, while the
 * delete entry passes the error color for both tint and label so it stands apart from the
 * primary-colored entry.
 */
@Composable
private fun ActionSheetItem(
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
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 12.dp,
                        vertical = 4.dp
                    ),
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
 * Composed under the brand name only when card.isPrimary is true; the star uses goldColor and the
 * badge text uses 0.8 alpha white.
 */
@Composable
private fun PrimaryIndicator() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Outlined.Star,
            contentDescription = null,
            modifier = Modifier.size(primaryCardIconSize),
            tint = goldColor
        )
        Text(
            text = stringResource(Res.string.wallet_primary_badge),
            style = MaterialTheme.typography.labelSmall,
            color = Color.White.copy(alpha = 0.8f)
        )
    }
}

/**
 * Composable because the UNKNOWN branch reads MaterialTheme.colorScheme. The when covers every
 * CardType case, so each card gets a two-color linear gradient: brand colors from cardBrands for
 * known types and theme surface colors otherwise. linearGradient's default start and end make the
 * gradient run from the top-left to the bottom-right of the drawn area.
 */
@Composable
private fun getCardGradient(cardType: CardType): Brush {
    // Read once, outside the when; only the UNKNOWN branch uses it.
    val colorScheme = MaterialTheme.colorScheme
    return when (cardType) {
        CardType.VISA ->
            Brush.linearGradient(
                colors =
                    listOf(
                        cardBrands.visaStart,
                        cardBrands.visaEnd
                    )
            )

        CardType.MASTERCARD ->
            Brush.linearGradient(
                colors =
                    listOf(
                        cardBrands.mastercardStart,
                        cardBrands.mastercardEnd
                    )
            )

        CardType.AMEX ->
            Brush.linearGradient(
                colors =
                    listOf(
                        cardBrands.amexStart,
                        cardBrands.amexEnd
                    )
            )

        CardType.DISCOVER ->
            Brush.linearGradient(
                colors =
                    listOf(
                        cardBrands.discoverStart,
                        cardBrands.discoverEnd
                    )
            )

        CardType.UNKNOWN ->
            Brush.linearGradient(
                colors =
                    listOf(
                        colorScheme.surfaceVariant,
                        colorScheme.surfaceContainerHighest
                    )
            )
    }
}

/**
 * chunked cuts the string into pieces of CardNumberChunkSize, and the last piece may be shorter:
 * "123456789" becomes "1234 5678 9". An empty string yields no chunks and returns an empty string.
 */
private fun formatCardNumber(cardNumber: String): String =
    cardNumber.chunked(CardNumberChunkSize).joinToString(" ")
