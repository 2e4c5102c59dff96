/*
 * Tests registering a new account with a generated recovery phrase. toConfirmStep drives the view
 * model through Start and ConfirmMnemonicSaved until the confirmation step that asks for one word.
 * VerifyWord intents then either flag a wrong input or complete registration, which is reported
 * through side effects. Other tests call the mnemonic and register use cases directly to check the
 * phrase format and the refusal of an account that already exists.
 */
package com.dalvifen.feature.onboarding

import com.dalvifen.TestEnvironment
import com.dalvifen.await
import com.dalvifen.core.domain.auth.model.AuthResult
import com.dalvifen.core.domain.auth.usecase.GenerateMnemonicUseCase
import com.dalvifen.core.domain.auth.usecase.RegisterAccountUseCase
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.onboarding.registration.RegistrationContract
import com.dalvifen.feature.onboarding.registration.RegistrationContract.UiState
import com.dalvifen.feature.onboarding.registration.RegistrationViewModel
import com.dalvifen.next
import com.dalvifen.record
import com.dalvifen.viewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import org.web3j.crypto.MnemonicUtils
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

class RegistrationViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    /** Starts a registration and brings it to the word check. */
    private suspend fun RegistrationViewModel.toConfirmStep(): UiState.ConfirmMnemonic {
        // Each intent is followed by a wait for the state it leads to, because the next intent is
        // only handled from that state.
        onIntent(RegistrationContract.Intent.Start)
        uiState.await { it is UiState.DisplayMnemonic }
        onIntent(RegistrationContract.Intent.ConfirmMnemonicSaved)
        return uiState.await { it is UiState.ConfirmMnemonic } as UiState.ConfirmMnemonic
    }

    /**
     * Looks up the position being asked, then that word of the phrase. For example,
     * verificationIndices [3, 17] with currentIndex 0 gives words[3].
     */
    private val UiState.ConfirmMnemonic.askedWord get() = words[verificationIndices[currentIndex]]

    @Test
    fun generatedPhraseIsTwentyFourValidBip39Words() {
        val generate = GenerateMnemonicUseCase(env.component().authRepository)
        val words = generate()
        assertEquals(24, words.size)
        // The phrase is checked against BIP39 with web3j's MnemonicUtils, and a second generation
        // must give a different phrase.
        assertTrue(MnemonicUtils.validateMnemonic(words.joinToString(" ")))
        assertNotEquals(words, generate())
    }

    @Test
    fun wrongWordKeepsTheInputAndFlagsIt() = runBlocking<Unit> {
        val viewModel = env.component().viewModel<RegistrationViewModel>()
        val confirm = viewModel.toConfirmStep()
        viewModel.onIntent(RegistrationContract.Intent.VerifyWord("notaword"))
        // The input is kept as typed and currentIndex does not move, so the same word is asked
        // again.
        val flagged = viewModel.uiState.await { (it as? UiState.ConfirmMnemonic)?.isError == true } as UiState.ConfirmMnemonic
        assertEquals("notaword", flagged.userInput)
        assertEquals(confirm.currentIndex, flagged.currentIndex)
    }

    @Test
    fun registerWithTheAskedWordTrimmedAndInCapitalsOpensASession() = runBlocking<Unit> {
        val component = env.component()
        val viewModel = component.viewModel<RegistrationViewModel>()
        val effects = record(viewModel.sideEffects)
        val confirm = viewModel.toConfirmStep()
        // The word is padded with spaces and upper-cased, so it is accepted regardless of case and
        // surrounding spaces.
        viewModel.onIntent(RegistrationContract.Intent.VerifyWord("  ${confirm.askedWord.uppercase()} "))
        assertEquals(RegistrationContract.SideEffect.NavigateToOverview, effects.next())
        val session = assertIs<UserData.AccountOnly>(component.userDataStore.getUserData())
        // A session from registration is marked as a new account, unlike one from login.
        assertTrue(session.isNewAccount)
        assertEquals(session.accountId, component.accountComponentManager.getAccountComponent()?.userData?.accountId)
    }

    @Test
    fun registeringAPhraseWhoseAccountExistsIsRefused() = runBlocking<Unit> {
        val phrase = GenerateMnemonicUseCase(env.component().authRepository)()
        // Each call builds a separate component, so the second refusal does not depend on the
        // local state of the first component.
        assertIs<AuthResult.Success<*>>(RegisterAccountUseCase(env.component().authRepository)(phrase))
        assertEquals(AuthResult.Failure.UserAlreadyExists, RegisterAccountUseCase(env.component().authRepository)(phrase))
    }

    @Test
    fun registrationFailureReturnsToTheWordCheckWithTheNetworkError() = runBlocking<Unit> {
        val viewModel = env.component().viewModel<RegistrationViewModel>()
        val effects = record(viewModel.sideEffects)
        val confirm = viewModel.toConfirmStep()
        // The backend is stopped only after the confirmation step is reached, so only the
        // registration call itself fails.
        env.backend.stop()
        viewModel.onIntent(RegistrationContract.Intent.VerifyWord(confirm.askedWord))
        assertEquals(RegistrationContract.SideEffect.Error(RegistrationContract.ErrorType.NETWORK), effects.next())
        // After the NETWORK error the view model goes back to the word check instead of staying on
        // an error screen.
        viewModel.uiState.await { it is UiState.ConfirmMnemonic }
    }
}
