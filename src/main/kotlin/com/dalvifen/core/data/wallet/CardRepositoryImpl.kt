/*
 * Keeps payment cards in one JSON file, mirrored in a StateFlow loaded once at construction. Every
 * change goes through update, which writes the file before publishing, so observers only see
 * stored lists. Each profile keeps at most one primary card.
 */
package com.dalvifen.core.data.wallet

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.domain.wallet.model.Card
import com.dalvifen.core.domain.wallet.repository.CardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer

/** The cards in `cards.json`. */
class CardRepositoryImpl(private val store: LocalStore) : CardRepository {
    private val serializer = ListSerializer(Card.serializer())
    /**
     * A null read starts with no cards.
     */
    private val cards = MutableStateFlow(store.read(FILE, serializer).orEmpty())

    override fun observeCards(profileId: Uuid): Flow<List<Card>> = cards.map { all -> all.filter { it.profileId == profileId } }

    override suspend fun getCard(cardId: Uuid): Card? = cards.value.find { it.id == cardId }

    /**
     * The card replaces any card with its id and goes to the end of the list. It is primary if
     * asked or if its profile has no other primary, and then the others lose the flag: a profile's
     * first card becomes primary, while a non-primary second card leaves the first one primary.
     */
    override suspend fun saveCard(card: Card) = update { all ->
        val own = all.filter { it.profileId == card.profileId && it.id != card.id }
        val primary = card.isPrimary || own.none { it.isPrimary }
        all.filter { it.profileId != card.profileId } +
            own.map { if (primary) it.copy(isPrimary = false) else it } + card.copy(isPrimary = primary)
    }

    override suspend fun deleteCard(cardId: Uuid) = update { all -> all.filter { it.id != cardId } }

    override suspend fun setPrimaryCard(cardId: Uuid) = update { all ->
        val profileId = all.first { it.id == cardId }.profileId
        all.map { if (it.profileId == profileId) it.copy(isPrimary = it.id == cardId) else it }
    }

    /**
     * Synchronized so two changes cannot start from the same old list; if the write throws, the
     * flow keeps its old value.
     */
    @Synchronized
    private fun update(change: (List<Card>) -> List<Card>) {
        val updated = change(cards.value)
        store.write(FILE, serializer, updated)
        cards.value = updated
    }

    private companion object {
        const val FILE = "cards.json"
    }
}
