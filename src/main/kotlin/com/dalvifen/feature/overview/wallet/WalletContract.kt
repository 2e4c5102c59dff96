package com.dalvifen.feature.overview.wallet

import androidx.compose.runtime.Immutable
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.wallet.model.CardType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf

object WalletContract {

    sealed interface Intent {
        data class SaveCard(
            val cardHolderName: String,
            val cardNumber: String,
            val expiryMonth: Int,
            val expiryYear: Int,
            val isPrimary: Boolean,
        ) : Intent

        /**
         * Cards are addressed by Uuid, not by list position.
         */
        data class DeleteCard(val cardId: Uuid) : Intent

        data class SetPrimaryCard(val cardId: Uuid) : Intent

        data class CopyToClipboard(val text: String) : Intent

        /** Reveals/hides the full card number for the given card. */
        data class ToggleCardReveal(val cardId: Uuid) : Intent

        /** Copies the full card number for the given card to the clipboard. */
        data class CopyFullCardNumber(val cardId: Uuid) : Intent
    }

    sealed interface SideEffect {
        data object None : SideEffect
        data object CardAdded : SideEffect
        data object CardDeleted : SideEffect

        /** Copy the given text to the system clipboard. */
        data class CopyToClipboard(val text: String) : SideEffect

        /**
         * Clear the clipboard if it still holds exactly [expectedText].
         */
        data class ClearClipboard(val expectedText: String) : SideEffect

        data object FailedToLoadCards : SideEffect
        data object FailedToSaveCard : SideEffect
        data object FailedToDeleteCard : SideEffect
        data object FailedToSetPrimaryCard : SideEffect
    }

    /**
     * Content has its own isLoading flag, so progress can show alongside the current cards instead
     * of replacing them with Loading.
     */
    sealed interface UiState {
        data object Loading : UiState

        @Immutable
        data class Content(
            val isLoading: Boolean = false,
            val cards: ImmutableList<CardUiModel> = persistentListOf(),
            val revealedCardIds: ImmutableSet<Uuid> = persistentSetOf(),
            /**
             * Card ID → full card number string for the revealed cards.
             */
            val revealedCardNumbers: ImmutableMap<Uuid, String> = persistentMapOf(),
            val defaultCardHolderName: String? = null,
        ) : UiState
    }

    /**
     * expiryDate pads the month to two digits and keeps the last two characters of the year. For
     * example, month 3 and year 2027 give "03/27", while a one-digit year such as 7 stays one
     * digit and gives "03/7".
     */
    data class CardUiModel(
        val id: Uuid,
        val cardHolderName: String,
        /** Masked card number for display. */
        val maskedCardNumber: String,
        /** Last 4 digits for quick identification. */
        val last4Digits: String,
        val expiryMonth: Int,
        val expiryYear: Int,
        val cardType: CardType,
        val isPrimary: Boolean,
    ) {
        /** Formatted as  "MM/YY" */
        val expiryDate: String
            get() = "${expiryMonth.toString().padStart(2, '0')}/${expiryYear.toString().takeLast(2)}"
    }
}
