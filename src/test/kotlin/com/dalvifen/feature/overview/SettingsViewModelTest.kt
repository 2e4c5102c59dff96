/*
 * Checks two settings actions end to end. A theme change must be written to storage, so that a
 * second AppComponent opened over the same data directory reads it back. Logout must emit a logout
 * event and clear both the stored user data and the account component.
 */
package com.dalvifen.feature.overview

import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.await
import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.domain.auth.usecase.GenerateMnemonicUseCase
import com.dalvifen.core.domain.auth.usecase.RegisterAccountUseCase
import com.dalvifen.core.domain.theme.model.ThemeMode
import com.dalvifen.feature.overview.settings.SettingsContract
import com.dalvifen.feature.overview.settings.SettingsViewModel
import com.dalvifen.next
import com.dalvifen.record
import com.dalvifen.screenViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class SettingsViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    private fun AppComponent.settings() = screenViewModel<SettingsViewModel>()

    @Test
    fun chosenThemeIsAppliedAndKeptAfterARestart() = runBlocking<Unit> {
        val dir = env.newDataDir()
        // No account is involved: the component is built straight over a LocalStore in a new
        // directory, so a second component can reopen the same directory below.
        val component = AppComponent(LocalStore(dir))
        val viewModel = component.settings()
        record(viewModel.uiState)
        viewModel.onIntent(SettingsContract.SettingsIntent.ChangeTheme(ThemeMode.DARK))
        viewModel.uiState.await { it.themeMode == ThemeMode.DARK }
        // A new AppComponent over the same directory acts as a restart. The first value of its
        // theme flow is the mode that was stored.
        assertEquals(ThemeMode.DARK, AppComponent(LocalStore(dir)).themeRepository.getThemeMode().first())
    }

    @Test
    fun logoutClearsTheSessionAndTellsTheProgram() = runBlocking<Unit> {
        val component = env.component()
        // Generates a mnemonic and registers an account with it, so the component has a stored
        // user to log out.
        RegisterAccountUseCase(component.authRepository)(GenerateMnemonicUseCase(component.authRepository)())
        val loggedOut = record(component.userStateMonitor.logoutEvents)
        component.settings().onIntent(SettingsContract.SettingsIntent.Logout)
        // Waits for the logout event before checking that the user data and the account component
        // are both gone.
        loggedOut.next()
        assertNull(component.userDataStore.getUserData())
        assertNull(component.accountComponentManager.getAccountComponent())
    }
}
