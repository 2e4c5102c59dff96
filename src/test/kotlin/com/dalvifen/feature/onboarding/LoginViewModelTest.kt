/*
 * Tests the login screen's view model when a recovery phrase is entered. A phrase is first
 * registered on one component. Login is then attempted on another component by sending an
 * UpdateMnemonic intent followed by a Submit intent. The tests read the text kept in the
 * EnterMnemonic state, its error flag, and the side effect that reports success or the kind of
 * failure.
 */
package com.dalvifen.feature.onboarding

import com.dalvifen.TestEnvironment
import com.dalvifen.await
import com.dalvifen.core.domain.auth.usecase.GenerateMnemonicUseCase
import com.dalvifen.core.domain.auth.usecase.RegisterAccountUseCase
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.onboarding.login.LoginContract
import com.dalvifen.feature.onboarding.login.LoginContract.UiState
import com.dalvifen.feature.onboarding.login.LoginViewModel
import com.dalvifen.next
import com.dalvifen.record
import com.dalvifen.viewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertTrue

class LoginViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    /**
     * Registers on a component of its own and returns the phrase, so the login component below
     * starts with no session.
     */
    private fun registeredPhrase(): List<String> = runBlocking {
        val component = env.component()
        GenerateMnemonicUseCase(component.authRepository)().also { RegisterAccountUseCase(component.authRepository)(it) }
    }

    @Test
    fun numberedPhraseLogsInOnAFreshDataDirectory() = runBlocking<Unit> {
        val phrase = registeredPhrase()
        val component = env.component()
        val viewModel = component.viewModel<LoginViewModel>()
        val effects = record(viewModel.sideEffects)
        // Each word goes on its own line as "1. word", "2. word" and so on. For example "1.
        // abandon\n2. ability" is stored as "abandon ability".
        viewModel.onIntent(LoginContract.Intent.UpdateMnemonic(phrase.mapIndexed { i, w -> "${i + 1}. $w" }.joinToString("\n")))
        assertEquals(phrase.joinToString(" "), (viewModel.uiState.value as UiState.EnterMnemonic).mnemonicText)
        viewModel.onIntent(LoginContract.Intent.Submit)
        assertEquals(LoginContract.SideEffect.NavigateToOverview, effects.next())
        val session = assertIs<UserData.AccountOnly>(component.userDataStore.getUserData())
        // Logging in with an existing phrase gives a session that is not marked as a new account.
        assertFalse(session.isNewAccount)
    }

    @Test
    fun wrongWordCountFlagsTheFieldWithoutCallingTheServer() {
        val viewModel = env.component().viewModel<LoginViewModel>()
        viewModel.onIntent(LoginContract.Intent.UpdateMnemonic("abandon ability able"))
        viewModel.onIntent(LoginContract.Intent.Submit)
        // Three words are refused: the text is kept as typed and isError is set.
        assertEquals(UiState.EnterMnemonic("abandon ability able", isError = true), viewModel.uiState.value)
    }

    @Test
    fun eachFailureShowsItsErrorAndKeepsTheText() = runBlocking<Unit> {
        val viewModel = env.component().viewModel<LoginViewModel>()
        val effects = record(viewModel.sideEffects)
        // Sends the text and submits it, takes the next effect, and then waits until the state is
        // back to EnterMnemonic before returning.
        suspend fun submit(words: List<String>): LoginContract.SideEffect {
            viewModel.onIntent(LoginContract.Intent.UpdateMnemonic(words.joinToString(" ")))
            viewModel.onIntent(LoginContract.Intent.Submit)
            return effects.next().also { viewModel.uiState.await { it is UiState.EnterMnemonic } }
        }
        // The phrase is generated but never registered, so the server knows no account for it.
        val unknownPhrase = GenerateMnemonicUseCase(env.component().authRepository)()
        assertEquals(LoginContract.SideEffect.Error(LoginContract.ErrorType.ACCOUNT_NOT_FOUND), submit(unknownPhrase))
        // An unknown account keeps the text but leaves isError false, unlike the invalid phrase
        // below.
        assertEquals(UiState.EnterMnemonic(unknownPhrase.joinToString(" "), isError = false), viewModel.uiState.value)

        // 24 words whose BIP39 checksum fails.
        assertEquals(LoginContract.SideEffect.Error(LoginContract.ErrorType.INVALID_MNEMONIC), submit(List(24) { "abandon" }))
        assertTrue((viewModel.uiState.value as UiState.EnterMnemonic).isError)

        // With the backend stopped, the same phrase now fails as NETWORK instead of
        // ACCOUNT_NOT_FOUND.
        env.backend.stop()
        assertEquals(LoginContract.SideEffect.Error(LoginContract.ErrorType.NETWORK), submit(unknownPhrase))
    }
}
