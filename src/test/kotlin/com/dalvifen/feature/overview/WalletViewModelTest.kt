/*
 * Tests the wallet view model of a signed-in account, together with the card number validator, the
 * brand detection and the four-digit grouping of the number field. The view-model tests add cards
 * through SaveCard intents. They then wait for the card list to reach a given size, because
 * saving, deleting and primary changes update uiState asynchronously. Side effects are recorded
 * first and read in order with next. The persistence test reopens a component over the same data
 * directory, while the validator and grouping tests need no environment.
 */
package com.dalvifen.feature.overview

import androidx.compose.ui.text.AnnotatedString
import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.await
import com.dalvifen.core.domain.wallet.model.CardType
import com.dalvifen.feature.overview.wallet.WalletContract
import com.dalvifen.feature.overview.wallet.WalletContract.Intent
import com.dalvifen.feature.overview.wallet.WalletContract.UiState
import com.dalvifen.feature.overview.wallet.WalletViewModel
import com.dalvifen.feature.overview.wallet.ui.CardNumberValidator
import com.dalvifen.feature.overview.wallet.ui.CardNumberVisualTransformation
import com.dalvifen.next
import com.dalvifen.record
import com.dalvifen.screenViewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import java.time.YearMonth
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class WalletViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    private fun AppComponent.wallet() = screenViewModel<WalletViewModel>()

    /**
     * Suspends until uiState is Content with exactly count cards and returns them. cards(0)
     * therefore waits for the loaded empty list, not for a loading state.
     */
    private suspend fun WalletViewModel.cards(count: Int) =
        (uiState.await { (it as? UiState.Content)?.cards?.size == count } as UiState.Content).cards

    /**
     * The expiry is December two years ahead, so the card is valid on any day the test runs. The
     * card is not asked to be primary unless primary is set.
     */
    private fun save(number: String, primary: Boolean = false) = Intent.SaveCard("Ada Lovelace", number, 12, YearMonth.now().year + 2, primary)

    @Test
    fun addedCardShowsMaskedWithItsBrandAndStaysAfterARestart() = runBlocking<Unit> {
        val dir = env.newDataDir()
        val viewModel = env.signedIn(dir).wallet()
        val effects = record(viewModel.sideEffects)
        assertTrue(viewModel.cards(0).isEmpty())
        viewModel.onIntent(save("4111 1111 1111 1111"))
        assertEquals(WalletContract.SideEffect.CardAdded, effects.next())
        val card = viewModel.cards(1).single()
        // The spaces in the saved number are not counted in the mask: the 16 digits show as 12
        // bullets followed by the last four, 1111.
        assertEquals("••••••••••••1111", card.maskedCardNumber)
        assertEquals(CardType.VISA, card.cardType)
        // The expiry is shown as the month, a slash and the year modulo 100.
        assertEquals("12/${(YearMonth.now().year + 2) % 100}", card.expiryDate)
        // This is the first card, and it is primary even though it was saved with primary = false.
        assertTrue(card.isPrimary)

        // A second component over the same directory must load the same card with the same id.
        assertEquals(card.id, env.component(dir).wallet().cards(1).single().id)
    }

    @Test
    fun revealHideAndCopyTheFullNumber() = runBlocking<Unit> {
        val viewModel = env.signedIn().wallet()
        val effects = record(viewModel.sideEffects)
        viewModel.onIntent(save("5555555555554444"))
        // Reads the CardAdded effect, so the next effect read belongs to the copy below.
        effects.next()
        val id = viewModel.cards(1).single().id
        viewModel.onIntent(Intent.ToggleCardReveal(id))
        // Revealing puts the full number under the card's id in revealedCardNumbers.
        viewModel.uiState.await { (it as UiState.Content).revealedCardNumbers[id] == "5555555555554444" }
        viewModel.onIntent(Intent.ToggleCardReveal(id))
        // A second toggle hides the number again, removing the id from revealedCardIds.
        viewModel.uiState.await { id !in (it as UiState.Content).revealedCardIds }
        viewModel.onIntent(Intent.CopyFullCardNumber(id))
        // Copying is checked after the number is hidden again; the effect still carries the full
        // number.
        assertEquals(WalletContract.SideEffect.CopyToClipboard("5555555555554444"), effects.next())
    }

    @Test
    fun anotherCardBecomesPrimaryAndADeletedCardGoes() = runBlocking<Unit> {
        val viewModel = env.signedIn().wallet()
        val effects = record(viewModel.sideEffects)
        viewModel.onIntent(save("4111111111111111"))
        effects.next()
        viewModel.onIntent(save("378282246310005"))
        effects.next()
        // The second card, a 15-digit Amex number, is not made primary, because the Visa card
        // already is.
        val amex = viewModel.cards(2).single { it.cardType == CardType.AMEX }
        assertFalse(amex.isPrimary)
        viewModel.onIntent(Intent.SetPrimaryCard(amex.id))
        // After the switch, exactly one card is primary, and it is the Amex card.
        viewModel.uiState.await { state -> (state as UiState.Content).cards.single { it.isPrimary }.id == amex.id }
        viewModel.onIntent(Intent.DeleteCard(amex.id))
        assertEquals(WalletContract.SideEffect.CardDeleted, effects.next())
        // Deleting the Amex card leaves only the Visa card.
        assertEquals(CardType.VISA, viewModel.cards(1).single().cardType)
    }

    @Test
    fun luhnExpiryAndBrandRules() {
        assertTrue(CardNumberValidator.isValidLuhn("4111111111111111"))
        // Only the last digit differs from the valid number, and that change breaks the Luhn
        // checksum.
        assertFalse(CardNumberValidator.isValidLuhn("4111111111111112"))
        // Month 13 is rejected even with a future year.
        assertFalse(CardNumberValidator.isValidExpiry(13, YearMonth.now().year + 1))
        assertFalse(CardNumberValidator.isValidExpiry(YearMonth.now().minusMonths(1).monthValue, YearMonth.now().minusMonths(1).year))
        // The current month is still valid, while the month before it, checked above, is not.
        assertTrue(CardNumberValidator.isValidExpiry(YearMonth.now().monthValue, YearMonth.now().year))
        // The prefixes 51 and 2221 both count as Mastercard, 6011 counts as Discover, and the
        // short number 9999 has no known brand.
        assertEquals(
            listOf(CardType.MASTERCARD, CardType.MASTERCARD, CardType.DISCOVER, CardType.UNKNOWN),
            listOf("5105105105105100", "2221000000000009", "6011111111111117", "9999").map(CardType::fromNumber),
        )
    }

    @Test
    fun typedOrPastedNumberIsGroupedInFours() {
        // The pasted text has 16 digits with its spaces in the wrong places, and the output is
        // regrouped into four blocks of four.
        val pasted = CardNumberVisualTransformation().filter(AnnotatedString("4111 1111 11111111"))
        assertEquals("4111 1111 1111 1111", pasted.text.text)
        // The cursor after the 9th digit of the typed text sits after the 9th digit of the shown one.
        assertEquals(11, pasted.offsetMapping.originalToTransformed(11))
        // Mapping back gives the same offset, because both texts have exactly two spaces before
        // the 9th digit.
        assertEquals(11, pasted.offsetMapping.transformedToOriginal(11))
        // The end of the shown text maps to the end of the typed text. The shown text has 19
        // characters (16 digits and 3 spaces) and the typed text has 18 (16 digits and 2 spaces).
        assertEquals(18, pasted.offsetMapping.transformedToOriginal(19))
    }
}
