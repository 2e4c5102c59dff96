/*
 * Identifies a card's brand from its leading digits, and models a stored card whose brand is
 * worked out again from its number on every read.
 */
package com.dalvifen.core.domain.wallet.model

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.UuidSerializer
import kotlinx.serialization.Serializable

/** A payment card's brand, told by the number's first digits. */
enum class CardType {
    VISA,
    MASTERCARD,
    AMEX,
    DISCOVER,
    UNKNOWN;

    companion object {
        fun fromNumber(number: String): CardType {
            // Every non-digit is dropped, so "4111 1111" is judged as "41111111".
            val digits = number.filter(Char::isDigit)
            // Fewer digits than asked for still parse, so "5" gives 5; empty input gives 0, which
            // ends as UNKNOWN.
            val two = digits.take(2).toIntOrNull() ?: 0
            val three = digits.take(3).toIntOrNull() ?: 0
            val four = digits.take(4).toIntOrNull() ?: 0
            // Cases are checked in order, so a leading 4 is Visa before any range is tried;
            // "5412…" gives two = 54, which is Mastercard, and "6011…" gives Discover.
            return when {
                digits.startsWith("4") -> VISA
                two in 51..55 || four in 2221..2720 -> MASTERCARD
                two == 34 || two == 37 -> AMEX
                four == 6011 || two == 65 || three in 644..649 -> DISCOVER
                else -> UNKNOWN
            }
        }
    }
}

/** A card kept on this device, full number included. */
@Serializable
data class Card(
    @Serializable(with = UuidSerializer::class) val id: Uuid,
    @Serializable(with = UuidSerializer::class) val profileId: Uuid,
    val cardHolderName: String,
    val cardNumber: String,
    val expiryMonth: Int,
    val expiryYear: Int,
    val isPrimary: Boolean,
) {
    val cardType: CardType get() = CardType.fromNumber(cardNumber)
}
