/*
 * Drives the onboarding screens through the real App over an empty data directory. The tests check
 * that creating an account shows 24 words forming a valid recovery phrase and that copying puts
 * them on the system clipboard in numbered form. They also check that Log in opens the phrase
 * input and Back returns to the welcome screen.
 */
package com.dalvifen.app

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import com.dalvifen.app.di.AppComponent
import com.dalvifen.core.data.local.LocalStore
import org.junit.Rule
import org.junit.Test
import org.web3j.crypto.MnemonicUtils
import java.nio.file.Files
import java.awt.Toolkit
import java.awt.datatransfer.DataFlavor
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class OnboardingUiTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * A fresh directory means no stored account, so App opens on the welcome screen that the next
     * two lines assert.
     */
    private fun start() {
        val component = AppComponent(LocalStore(Files.createTempDirectory("dalvifen-ui")))
        rule.setContent { App(component) }
        rule.onNodeWithContentDescription("Logo").assertExists()
        rule.onNodeWithText("Welcome to Dalvifen", substring = true).assertExists()
    }

    @Test
    fun createShowsANewRecoveryPhrase() {
        start()
        rule.onNodeWithText("Create account", substring = true).performClick()
        // Waits for the 24th word's tag, so the loop below finds all 24 nodes.
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("mnemonic_word_24").fetchSemanticsNodes().isNotEmpty() }
        // Each word node's text is "n. word". substringAfter drops the number, e.g. "3. apple"
        // becomes "apple".
        val words = (1..24).map { n ->
            rule.onNodeWithTag("mnemonic_word_$n").fetchSemanticsNode().config[SemanticsProperties.Text]
                .joinToString("").substringAfter(". ")
        }
        // validateMnemonic also checks the phrase's checksum. The word list is the failure
        // message.
        assertTrue(MnemonicUtils.validateMnemonic(words.joinToString(" ")), "$words")

        rule.onNodeWithText("Copy phrase", substring = true).performClick()
        val clipboard = Toolkit.getDefaultToolkit().systemClipboard.getData(DataFlavor.stringFlavor)
        // Expects numbered words joined by spaces, e.g. "1: apple 2: brick …", read back from the
        // real system clipboard.
        assertEquals(words.mapIndexed { i, w -> "${i + 1}: $w" }.joinToString(" "), clipboard)
    }

    @Test
    fun logInOpensThePhraseInputAndBackReturnsToWelcome() {
        start()
        rule.onNodeWithText("Log in", substring = true).performClick()
        // Waits for the input to appear and then disappear, proving Back actually left that
        // screen.
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("mnemonic_input").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Back", substring = true).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("mnemonic_input").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Create account", substring = true).assertExists()
    }
}
