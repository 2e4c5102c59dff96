/*
 * Declares per-profile storage of payment cards: a stream of one profile's cards, a lookup by id
 * that returns null when the card is absent, and save, delete and primary-card changes.
 */
package com.dalvifen.core.domain.wallet.repository

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.wallet.model.Card
import kotlinx.coroutines.flow.Flow

/** A profile's payment cards, kept on this device only. */
interface CardRepository {
    fun observeCards(profileId: Uuid): Flow<List<Card>>
    suspend fun getCard(cardId: Uuid): Card?

    /** A primary card makes the profile's other cards non-primary; the first card is primary. */
    suspend fun saveCard(card: Card)
    suspend fun deleteCard(cardId: Uuid)
    suspend fun setPrimaryCard(cardId: Uuid)
}
