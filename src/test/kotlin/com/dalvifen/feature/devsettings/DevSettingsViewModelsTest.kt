/*
 * Tests the developer settings screen and the feature flag screen. Each test builds components
 * over a data directory, either directly or through the test environment. It changes a setting
 * through a view model intent and waits for the state to reflect it. Persistence is then checked
 * by building a new component over the same directory and reading the value through that
 * component's repositories or flag manager.
 */
package com.dalvifen.feature.devsettings

import com.dalvifen.TestEnvironment
import com.dalvifen.screenViewModel
import com.dalvifen.await
import com.dalvifen.app.di.AppComponent
import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.domain.auth.model.AuthResult
import com.dalvifen.core.domain.featureflag.FeatureFlag
import com.dalvifen.core.domain.network.ApiEnvironment
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagValueSource
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagsContract
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class DevSettingsViewModelsTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    private fun AppComponent.developerSettings() = screenViewModel<DeveloperSettingsViewModel>()

    private fun AppComponent.featureFlags() = screenViewModel<FeatureFlagsViewModel>()

    @Test
    fun pickedEnvironmentIsStoredAndUsedByTheDataLayer() = runBlocking<Unit> {
        val dir = env.newDataDir()
        // The component is built directly over the new directory, so the initial state reflects a
        // directory with no stored environment.
        val component = AppComponent(LocalStore(dir))
        val viewModel = component.developerSettings()
        // A directory with nothing stored starts on the LOCAL environment.
        assertEquals(DeveloperSettingsContract.UiState.Content(ApiEnvironment.LOCAL, false), viewModel.uiState.value)
        viewModel.onIntent(DeveloperSettingsContract.Intent.EnvironmentSelected(ApiEnvironment.STAGING))
        // Waiting for the state to show STAGING makes sure the choice has been applied before the
        // directory is read again.
        viewModel.uiState.await { it == DeveloperSettingsContract.UiState.Content(ApiEnvironment.STAGING, false) }

        val restarted = AppComponent(LocalStore(dir))
        assertEquals(ApiEnvironment.STAGING, restarted.environmentRepository.environment.value)
        // A login through the restarted component ends in NetworkError, which the test takes as
        // the sign that requests follow the stored environment.
        assertEquals(AuthResult.Failure.NetworkError, restarted.authRepository.login(restarted.authRepository.generateMnemonic()))
    }

    @Test
    fun flagsShowTheirValuesAndAToggleStoresALocalOverride() = runBlocking<Unit> {
        val dir = env.newDataDir()
        val viewModel = AppComponent(LocalStore(dir)).featureFlags()
        val initial = viewModel.uiState.await { it is FeatureFlagsContract.UiState.Content } as FeatureFlagsContract.UiState.Content
        // KmpKycEnabled is picked by its key from the full flag list in the state.
        val kyc = initial.flags.single { it.key == FeatureFlag.KmpKycEnabled.key }
        // With nothing stored, the flag's value comes from its default and its effective value
        // equals that default.
        assertEquals(FeatureFlagValueSource.DEFAULT, kyc.valueSource)
        assertEquals(kyc.defaultValue, kyc.effectiveValue)

        // Sends the opposite of the current effective value, so the toggle always differs from the
        // default.
        viewModel.onIntent(FeatureFlagsContract.Intent.FeatureFlagToggled(kyc.key, !kyc.effectiveValue))
        viewModel.uiState.await { state ->
            (state as FeatureFlagsContract.UiState.Content).flags.single { it.key == kyc.key }.valueSource == FeatureFlagValueSource.LOCAL_OVERRIDE
        }
        // A new component over the same directory reads the flipped value, so the override was
        // stored and not only kept in the view model.
        assertEquals(!kyc.defaultValue, AppComponent(LocalStore(dir)).featureFlagManager.getEffectiveValue(FeatureFlag.KmpKycEnabled))
    }

    @Test
    fun searchFiltersByKeyOrNameAndSaysWhenNothingMatches() = runBlocking<Unit> {
        val viewModel = env.component().featureFlags()
        viewModel.onIntent(FeatureFlagsContract.Intent.SearchQueryChanged("kyc"))
        // The state echoes the query it was filtered by, so waiting on searchQuery keeps an
        // earlier or unfiltered state from being read.
        val found = viewModel.uiState.await { (it as? FeatureFlagsContract.UiState.Content)?.searchQuery == "kyc" } as FeatureFlagsContract.UiState.Content
        assertEquals(listOf(FeatureFlag.KmpKycEnabled.key), found.visibleFlags.map { it.key })

        viewModel.onIntent(FeatureFlagsContract.Intent.SearchQueryChanged("override test"))
        val byName = viewModel.uiState.await { (it as? FeatureFlagsContract.UiState.Content)?.searchQuery == "override test" } as FeatureFlagsContract.UiState.Content
        // "override test" matches by the flag's name rather than its key, and only
        // LocalOverrideTest matches.
        assertEquals(listOf(FeatureFlag.LocalOverrideTest.key), byName.visibleFlags.map { it.key })

        viewModel.onIntent(FeatureFlagsContract.Intent.SearchQueryChanged("nothing"))
        val none = viewModel.uiState.await { (it as? FeatureFlagsContract.UiState.Content)?.searchQuery == "nothing" } as FeatureFlagsContract.UiState.Content
        // A query that matches no flag sets isEmptySearchResult rather than leaving an empty list
        // for the caller to notice.
        assertTrue(none.isEmptySearchResult)
    }
}
