/*
 * Shows the active profile's stored cards and handles the wallet screen's intents. Three sources
 * feed one UiState: the repository's card list, the profile, and an in-memory map of numbers the
 * user chose to reveal. Every change goes through the repository on the io dispatcher and comes
 * back through the observed card flow. One-off results (success, failure, clipboard copy and
 * clear) go out on a separate side-effect flow. A full number is read from the repository only
 * when it is revealed or copied, and a copy is followed by a clear after a fixed delay.
 */
package com.dalvifen.feature.overview.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.common.randomUuid
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.core.domain.wallet.model.Card
import com.dalvifen.core.domain.wallet.repository.CardRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.inject.annotations.Inject

/**
 * The active profile's cards, kept on this device. The full number leaves the store only to be
 * revealed or copied; a copied number is cleared from the clipboard after a while.
 */
@Inject
@ContributesViewModel
class WalletViewModel(
    private val userData: UserData.AccountWithProfile,
    private val cardRepository: CardRepository,
    private val profileRepository: ProfileRepository,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {
    /**
     * The tag groups this class's log lines, including the repository failures caught below.
     */
    private val logger = Logger.withTag("WalletViewModel")
    /**
     * Read once at construction, so this instance only ever lists and saves cards for this one
     * profile.
     */
    private val profileId: Uuid = userData.profileId
    /**
     * Holds full numbers only for cards the user has revealed, keyed by card id. Its keys also
     * become revealedCardIds, so removing an entry hides the number and clears the flag together.
     */
    private val revealedNumbers = MutableStateFlow<Map<Uuid, String>>(emptyMap())

    /**
     * With subscribers, tryEmit succeeds while one of the 8 buffer slots is free and returns false
     * once they are full. emit suspends until a slot frees up instead.
     */
    private val _sideEffects = MutableSharedFlow<WalletContract.SideEffect>(extraBufferCapacity = 8)
    val sideEffects: SharedFlow<WalletContract.SideEffect> = _sideEffects.asSharedFlow()

    /**
     * combine waits for a first value from all three flows. revealedNumbers has one at once, so
     * the state stays Loading until both the cards and the profile arrive. Eagerly starts
     * collecting when the view model is built.
     */
    val uiState: StateFlow<WalletContract.UiState> = combine(
        cardRepository.observeCards(profileId).catch {
            // catch covers only the card flow. On an error it logs, sends FailedToLoadCards, then
            // emits an empty list, so the screen shows Content with no cards instead of staying on
            // Loading.
            logger.e(it) { "Failed to load cards" }
            _sideEffects.emit(WalletContract.SideEffect.FailedToLoadCards)
            emit(emptyList())
        },
        profileRepository.observeProfile(profileId),
        revealedNumbers,
    ) { cards, profile, revealed ->
        WalletContract.UiState.Content(
            cards = cards.sortedByDescending { it.isPrimary }.map { it.toUiModel() }.toImmutableList(),
            revealedCardIds = revealed.keys.toImmutableSet(),
            revealedCardNumbers = revealed.toImmutableMap(),
            defaultCardHolderName = profile?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ").ifBlank { null } },
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, WalletContract.UiState.Loading)

    /**
     * Single entry point from the UI. This function does not suspend, so the clipboard intent uses
     * tryEmit, which can drop the effect when the buffer is full.
     */
    fun onIntent(intent: WalletContract.Intent) {
        when (intent) {
            is WalletContract.Intent.SaveCard -> saveCard(intent)
            is WalletContract.Intent.DeleteCard -> run(WalletContract.SideEffect.FailedToDeleteCard, WalletContract.SideEffect.CardDeleted) {
                // Delete reports both outcomes. Set-primary below reports only failure and relies
                // on the card flow to show the change.
                cardRepository.deleteCard(intent.cardId)
            }
            is WalletContract.Intent.SetPrimaryCard -> run(WalletContract.SideEffect.FailedToSetPrimaryCard) {
                cardRepository.setPrimaryCard(intent.cardId)
            }
            is WalletContract.Intent.CopyToClipboard -> _sideEffects.tryEmit(WalletContract.SideEffect.CopyToClipboard(intent.text))
            is WalletContract.Intent.ToggleCardReveal -> toggleReveal(intent.cardId)
            is WalletContract.Intent.CopyFullCardNumber -> copyFullNumber(intent.cardId)
        }
    }

    /**
     * Each call makes a new random id, so saving the same details twice stores two cards.
     * Non-digits are removed from the number, e.g. "4111 1111-1111 1111" becomes
     * "4111111111111111". The holder name is trimmed. Expiry values pass through unchecked.
     */
    private fun saveCard(intent: WalletContract.Intent.SaveCard) =
        run(WalletContract.SideEffect.FailedToSaveCard, WalletContract.SideEffect.CardAdded) {
            cardRepository.saveCard(
                Card(
                    id = randomUuid(),
                    profileId = profileId,
                    cardHolderName = intent.cardHolderName.trim(),
                    cardNumber = intent.cardNumber.filter(Char::isDigit),
                    expiryMonth = intent.expiryMonth,
                    expiryYear = intent.expiryYear,
                    isPrimary = intent.isPrimary,
                ),
            )
        }

    /**
     * Hiding is synchronous. Revealing loads the card on io first, and if no card has that id,
     * nothing is revealed.
     */
    private fun toggleReveal(cardId: Uuid) {
        if (cardId in revealedNumbers.value) {
            revealedNumbers.value -= cardId
            return
        }
        viewModelScope.launch {
            val card = withContext(dispatchers.io) { cardRepository.getCard(cardId) } ?: return@launch
            revealedNumbers.value += (cardId to card.cardNumber)
        }
    }

    /**
     * The number travels only inside the two side effects. ClearClipboard carries the same number,
     * so whoever handles it can match what was copied. The delay suspends just this coroutine.
     */
    private fun copyFullNumber(cardId: Uuid) {
        viewModelScope.launch {
            val number = withContext(dispatchers.io) { cardRepository.getCard(cardId) }?.cardNumber ?: return@launch
            _sideEffects.emit(WalletContract.SideEffect.CopyToClipboard(number))
            delay(CLIPBOARD_CLEAR_DELAY_MS)
            _sideEffects.emit(WalletContract.SideEffect.ClearClipboard(number))
        }
    }

    /**
     * Runs action on io and emits success only after it returns. CancellationException is rethrown
     * so that a cancelled viewModelScope is not reported as a failure. Any other Exception is
     * logged and turned into the failure effect.
     */
    private fun run(
        failure: WalletContract.SideEffect,
        success: WalletContract.SideEffect? = null,
        action: suspend () -> Unit,
    ) {
        viewModelScope.launch {
            try {
                withContext(dispatchers.io) { action() }
                success?.let { _sideEffects.emit(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(e) { "Wallet action failed" }
                _sideEffects.emit(failure)
            }
        }
    }

    /**
     * Masking requires at least four digits, since repeat rejects a negative count. A 16-digit
     * number gives 12 dots followed by its last four digits.
     */
    private fun Card.toUiModel() = WalletContract.CardUiModel(
        id = id,
        cardHolderName = cardHolderName,
        maskedCardNumber = "•".repeat(cardNumber.length - 4) + cardNumber.takeLast(4),
        last4Digits = cardNumber.takeLast(4),
        expiryMonth = expiryMonth,
        expiryYear = expiryYear,
        cardType = cardType,
        isPrimary = isPrimary,
    )

    private companion object {
        // 60 seconds between CopyToClipboard and ClearClipboard.
        const val CLIPBOARD_CLEAR_DELAY_MS = 60_000L
    }
}
