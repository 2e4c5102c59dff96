/*
 * Renders the wallet screen. It collects the view model's state into a Scaffold that shows a
 * loading indicator, an empty-wallet prompt or a lazy list of cards, with an add-card dialog on
 * top. User actions travel as Intent values through handleIntent, which adds haptic feedback for
 * copy and reveal actions before passing them to the view model. The view model answers on a
 * side-effect flow collected in a LaunchedEffect. That collector first settles the dialog's save
 * state, then hands each effect to handleSideEffects for clipboard work and snackbars. One
 * WalletCardDialogState is shared by the floating button, the empty-view button, the dialog and
 * that collector.
 */
package com.dalvifen.feature.overview.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.util.PlatformClipboard
import com.dalvifen.core.presentation.ui.util.rememberPlatformClipboard
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.wallet.WalletContract.CardUiModel
import com.dalvifen.feature.overview.wallet.WalletContract.Intent
import com.dalvifen.feature.overview.wallet.WalletContract.SideEffect
import com.dalvifen.feature.overview.wallet.WalletContract.UiState
import com.dalvifen.feature.overview.wallet.WalletViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.error_failed_to_copy_to_clipboard
import dalvifen.feature.overview.generated.resources.error_failed_to_delete_card
import dalvifen.feature.overview.generated.resources.error_failed_to_load_cards
import dalvifen.feature.overview.generated.resources.error_failed_to_save_card
import dalvifen.feature.overview.generated.resources.error_failed_to_set_primary_card
import dalvifen.feature.overview.generated.resources.wallet_title
import dalvifen.feature.overview.generated.resources.wallet_add_card
import dalvifen.feature.overview.generated.resources.wallet_copied_to_clipboard
import dalvifen.feature.overview.generated.resources.wallet_no_cards_subtitle
import dalvifen.feature.overview.generated.resources.wallet_no_cards_title

/**
 * Entry composable for the wallet. When showBackButton is false, the top bar keeps its navigation
 * slot but leaves it empty, so onBackClick is never reachable from this screen.
 */
@Composable
fun WalletScreen(
    viewModel: WalletViewModel,
    onBackClick: () -> Unit,
    showBackButton: Boolean = true,
) {
    // Delegated read, so every use of uiState below sees the current value of the view model's
    // state.
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackBarHostState = remember { SnackbarHostState() }
    val clipboard = rememberPlatformClipboard()
    val haptic = LocalHapticFeedback.current
    // Remembered dialog state, shared by both open buttons, the dialog itself and the side-effect
    // collector, which closes or resets it after a save.
    val cardDialog = remember { WalletCardDialogState() }
    // Strings are resolved here because stringResource is composable and cannot be called from the
    // suspending handler. The effect below keeps the instance that existed when it launched, so a
    // later recomposition does not replace the messages it uses.
    val messages = WalletMessages(
        copiedMessage = stringResource(Res.string.wallet_copied_to_clipboard),
        copyFailedMessage = stringResource(Res.string.error_failed_to_copy_to_clipboard),
        errorLoadCards = stringResource(Res.string.error_failed_to_load_cards),
        errorSaveCard = stringResource(Res.string.error_failed_to_save_card),
        errorDeleteCard = stringResource(Res.string.error_failed_to_delete_card),
        errorSetPrimaryCard = stringResource(Res.string.error_failed_to_set_primary_card),
    )

    // Keyed on viewModel, so collection restarts only when a different view model is passed, and
    // it is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        // Dialog updates run before handleSideEffects. showSnackbar suspends until the snackbar is
        // dismissed, so for FailedToSaveCard the dialog leaves its saving state before the short
        // error snackbar runs, not after it. Because collection is sequential, a later effect
        // waits while a snackbar is up.
        viewModel.sideEffects.collect { sideEffect ->
            when (sideEffect) {
                is SideEffect.CardAdded -> cardDialog.onSaveSucceeded()
                is SideEffect.FailedToSaveCard -> cardDialog.onSaveFailed()
                else -> Unit
            }
            // CardAdded reaches the else branch there and does nothing more. Its only effect is
            // the dialog update above.
            handleSideEffects(
                sideEffect = sideEffect,
                snackBarHostState = snackBarHostState,
                clipboard = clipboard,
                messages = messages,
            )
        }
    }

    // Every intent from the content tree goes through handleIntent, which adds haptics before
    // forwarding to the view model.
    WalletContent(
        uiState = uiState,
        cardDialog = cardDialog,
        snackBarHostState = snackBarHostState,
        onIntent = { intent ->
            handleIntent(
                intent = intent,
                hapticFeedback = haptic,
                viewModel = viewModel,
            )
        },
        topBar = {
            ToolBar(
                onBackClick = onBackClick,
                showBackButton = showBackButton,
            )
        },
    )
}

/**
 * Outer overload taking the whole UiState. It owns the Scaffold, the floating button and the
 * dialog, and it delegates the card area to the overload that takes UiState.Content.
 */
@Composable
private fun WalletContent(
    uiState: UiState,
    cardDialog: WalletCardDialogState,
    snackBarHostState: SnackbarHostState,
    onIntent: (Intent) -> Unit,
    topBar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the status-bar inset is applied by the Scaffold. The navigation-bar inset is added
    // inside the card list as content padding, so the list can scroll behind it.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        snackbarHost = { SnackbarHost(snackBarHostState) },
        floatingActionButton = { AddCardButton(onClick = cardDialog::open) },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets.statusBars,
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            when (uiState) {
                is UiState.Content -> {
                    // uiState is smart-cast to UiState.Content here, so this call resolves to the
                    // private overload that renders the empty view or the card list.
                    WalletContent(
                        uiState = uiState,
                        onIntent = onIntent,
                        onAddCardClick = cardDialog::open,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                UiState.Loading -> {
                    LoadingContent()
                }
            }

            // Composed after the content inside the same Box, so it draws over it, and only while
            // the shared state reports it open.
            if (cardDialog.isOpen) {
                // defaultCardHolderName is null while the state is Loading. save wraps the
                // SaveCard dispatch, and the outcome comes back later through onSaveSucceeded or
                // onSaveFailed from the side-effect collector.
                AddCardDialog(
                    state = cardDialog,
                    onDismiss = cardDialog::dismiss,
                    onSave = { cardHolderName, cardNumber, expiryMonth, expiryYear, isPrimary ->
                        cardDialog.save {
                            onIntent(Intent.SaveCard(cardHolderName, cardNumber, expiryMonth, expiryYear, isPrimary))
                        }
                    },
                    defaultCardHolderName = (uiState as? UiState.Content)?.defaultCardHolderName,
                )
            }
        }
    }
}

/**
 * Top bar with a transparent container so the Scaffold's surface colour shows through.
 * navigationIcon needs a composable lambda, so an empty one stands in when the back button is
 * hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ToolBar(onBackClick: () -> Unit, showBackButton: Boolean) {
    CenterAlignedTopAppBar(
        title = { Text(text = stringResource(Res.string.wallet_title), fontWeight = FontWeight.SemiBold) },
        navigationIcon = if (showBackButton) {
            {
                IconButton(onClick = onBackClick) {
                    Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = null)
                }
            }
        } else {
            {}
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
        ),
    )
}

/**
 * Floating button that opens the add-card dialog, the same action as the empty view's button.
 */
@Composable
private fun AddCardButton(onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick,
        containerColor = MaterialTheme.colorScheme.primaryContainer,
    ) {
        Icon(Icons.Outlined.Add, null)
    }
}

/**
 * Inner overload for loaded content. It picks between the empty-wallet prompt and the card list.
 */
@Composable
private fun WalletContent(
    uiState: UiState.Content,
    onIntent: (Intent) -> Unit,
    onAddCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when {
        // A Content state with zero cards, for example right after the last card is deleted, shows
        // the empty prompt rather than an empty list.
        uiState.cards.isEmpty() -> EmptyWalletView(onAddCardClick, modifier)
        else -> {
            CardsList(
                cards = uiState.cards,
                onIntent = onIntent,
                revealedCardIds = uiState.revealedCardIds,
                revealedCardNumbers = uiState.revealedCardNumbers,
                modifier = modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
private fun EmptyWalletView(
    onAddCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after fillMaxSize and the 22dp padding, so alignment from
    // the parent Box applies to the padded column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(22.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = Icons.Outlined.CreditCard,
            contentDescription = null,
            modifier = Modifier.size(120.dp),
            tint = MaterialTheme.colorScheme.outline,
        )
        Spacer(Modifier.height(14.dp))
        Text(
            text = stringResource(Res.string.wallet_no_cards_title),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(Res.string.wallet_no_cards_subtitle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(22.dp))
        // Clickable Surface acting as a secondary add button. It opens the same dialog as the
        // floating button.
        Surface(
            onClick = onAddCardClick,
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            Text(
                text = stringResource(Res.string.wallet_add_card),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

@Composable
private fun CardsList(
    cards: ImmutableList<CardUiModel>,
    onIntent: (Intent) -> Unit,
    revealedCardIds: ImmutableSet<Uuid>,
    revealedCardNumbers: ImmutableMap<Uuid, String>,
    modifier: Modifier = Modifier,
) {
    // The 8dp padding sits outside the scrolling area. The navigation-bar inset is content
    // padding, so the last card can scroll clear of the system bar.
    LazyColumn(
        modifier = modifier.padding(
            horizontal = 8.dp,
            vertical = 8.dp,
        ),
        contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Items are keyed by card id, so per-item state follows a card when the list reorders, and
        // ids must be unique in the list. For example, a card whose id is in revealedCardIds but
        // not in revealedCardNumbers renders as revealed with a null number.
        items(cards, key = { it.id }) { card ->
            CreditCardItem(
                card = card,
                onIntent = onIntent,
                isRevealed = card.id in revealedCardIds,
                revealedCardNumber = revealedCardNumbers[card.id],
            )
        }
    }
}

/**
 * Adds haptics and forwards each intent unchanged to the view model. Both copy intents use
 * LongPress, reveal toggling uses TextHandleMove, and save, delete and set-primary get no haptic.
 * Feedback fires before forwarding, so it does not wait on the view model.
 */
private fun handleIntent(
    intent: Intent,
    hapticFeedback: HapticFeedback,
    viewModel: WalletViewModel,
) {
    when (intent) {
        is Intent.CopyToClipboard -> {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            viewModel.onIntent(intent)
        }

        is Intent.CopyFullCardNumber -> {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            viewModel.onIntent(intent)
        }

        is Intent.ToggleCardReveal -> {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            viewModel.onIntent(intent)
        }

        is Intent.SaveCard,
        is Intent.DeleteCard,
        is Intent.SetPrimaryCard -> {
            viewModel.onIntent(intent)
        }
    }
}

/**
 * Performs the UI-side work for one side effect. It suspends for as long as a snackbar is shown,
 * which holds back the caller's collection loop.
 */
private suspend fun handleSideEffects(
    sideEffect: SideEffect,
    snackBarHostState: SnackbarHostState,
    clipboard: PlatformClipboard,
    messages: WalletMessages,
) {
    // Effects not listed here, such as CardAdded, fall to else and do nothing in this handler.
    when (sideEffect) {
        is SideEffect.CopyToClipboard -> {
            // setText reports success as a Boolean, which picks the message: true shows the copied
            // text, false shows the copy-failed error.
            val copied = clipboard.setText(sideEffect.text)
            val message = if (copied) messages.copiedMessage else messages.copyFailedMessage
            snackBarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
        }

        is SideEffect.ClearClipboard -> {
            // No snackbar for this effect. The clipboard call gets the text the view model expects
            // to find there.
            clipboard.clearIfMatches(sideEffect.expectedText)
        }

        // Each failure effect maps to one pre-resolved message in WalletMessages, shown with short
        // duration.
        SideEffect.FailedToLoadCards -> {
            snackBarHostState.showSnackbar(messages.errorLoadCards, duration = SnackbarDuration.Short)
        }

        SideEffect.FailedToSaveCard -> {
            snackBarHostState.showSnackbar(messages.errorSaveCard, duration = SnackbarDuration.Short)
        }

        SideEffect.FailedToDeleteCard -> {
            snackBarHostState.showSnackbar(messages.errorDeleteCard, duration = SnackbarDuration.Short)
        }

        SideEffect.FailedToSetPrimaryCard -> {
            snackBarHostState.showSnackbar(messages.errorSetPrimaryCard, duration = SnackbarDuration.Short)
        }

        else -> Unit
    }
}
