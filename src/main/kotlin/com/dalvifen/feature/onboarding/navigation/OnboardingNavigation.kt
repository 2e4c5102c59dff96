/*
 * Registers the onboarding screens on a Navigation 3 entry provider by mapping each onboarding
 * route type to its screen and turning screen events into calls on one shared
 * OnboardingNavigationActions object. Each entry wraps its action calls in lambdas or bound
 * references remembered against actions, so a screen gets the same callback instances across
 * recompositions until actions changes. The registration, login, device linking and profile setup
 * entries inject their view models with ViewModelScope.Onboarding. Device linking passes the mode
 * carried by its route into its view model. Profile setup waits for the account component flow to
 * hold a non-null component and shows a loading placeholder until then.
 */
package com.dalvifen.feature.onboarding.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.EntryProviderScope
import com.dalvifen.core.presentation.ui.di.LocalAccountComponentManager
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.core.presentation.ui.navigation.state.Route
import com.dalvifen.feature.onboarding.linking.DeviceLinkingContract
import com.dalvifen.feature.onboarding.linking.DeviceLinkingViewModel
import com.dalvifen.feature.onboarding.linking.ui.DeviceLinkingScreen
import com.dalvifen.feature.onboarding.login.LoginViewModel
import com.dalvifen.feature.onboarding.login.ui.LoginScreen
import com.dalvifen.feature.onboarding.profilesetup.ProfileSetupViewModel
import com.dalvifen.feature.onboarding.profilesetup.ui.ProfileSetupScreen
import com.dalvifen.feature.onboarding.registration.RegistrationViewModel
import com.dalvifen.feature.onboarding.registration.ui.RegistrationScreen
import com.dalvifen.feature.onboarding.welcome.ui.WelcomeScreen
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.profile_setup_loading

/**
 * Navigation decisions stay in the caller's actions object, so this function keeps no navigation
 * state of its own and only decides which callback each screen event reaches.
 */
fun EntryProviderScope<Route>.onboardingEntries(
    actions: OnboardingNavigationActions,
) {
    entry<OnboardingRoutes.Welcome> {
        // Keying remember on actions means a new actions instance produces a new lambda; without
        // the key, the first remembered lambda would keep calling the old instance.
        val onGetStartedClick: () -> Unit = remember(actions) {
            { actions.onNavigateToRegistration() }
        }

        val onLogInClick: () -> Unit = remember(actions) {
            {
                actions.onNavigateToLogin()
            }
        }

        WelcomeScreen(
            onGetStartedClick = onGetStartedClick,
            onLogInClick = onLogInClick,
        )
    }
    entry<OnboardingRoutes.Registration> {
        val viewModel: RegistrationViewModel = injectViewModel(scope = ViewModelScope.Onboarding)

        val onBackClick: () -> Unit = remember(actions) {
            { actions.onBack() }
        }

        // A bound reference captures the actions instance when it is created, so it is keyed on
        // actions like the lambdas.
        val onNavigateToProfileSetup = remember(actions) { actions::onNavigateToProfileSetup }

        val onShowError = remember(actions) { actions::onShowError }

        RegistrationScreen(
            viewModel = viewModel,
            onNavigateToProfileSetup = onNavigateToProfileSetup,
            onShowError = onShowError,
            onBackClick = onBackClick,
        )
    }
    entry<OnboardingRoutes.Login> {
        val viewModel: LoginViewModel = injectViewModel(scope = ViewModelScope.Onboarding)

        val onBackClick: () -> Unit = remember(actions) {
            { actions.onBack() }
        }

        val onNavigateToProfileSetup = remember(actions) { actions::onNavigateToProfileSetup }

        val onShowError = remember(actions) { actions::onShowError }

        // This device joins an account that another device approves.
        val onNavigateToDeviceLinking: () -> Unit = remember(actions) {
            { actions.onNavigateToDeviceLinking(DeviceLinkingContract.LinkingMode.NEW_DEVICE) }
        }

        LoginScreen(
            viewModel = viewModel,
            onNavigateToProfileSetup = onNavigateToProfileSetup,
            onShowError = onShowError,
            onBackClick = onBackClick,
            onNavigateToDeviceLinking = onNavigateToDeviceLinking,
        )
    }
    // The route key itself is passed in, so its mode decides how the linking view model starts;
    // login reaches this entry with NEW_DEVICE.
    entry<OnboardingRoutes.DeviceLinking> { route ->
        val viewModel: DeviceLinkingViewModel = injectViewModel(
            assisted = DeviceLinkingViewModel.Arguments(mode = route.mode),
            scope = ViewModelScope.Onboarding,
        )

        val onBackClick: () -> Unit = remember(actions) {
            { actions.onBack() }
        }

        val onShowError = remember(actions) {
            actions::onShowError
        }

        val onGoToProfileSetup: () -> Unit = remember(actions) {
            {
                actions.onNavigateToProfileSetup()
            }
        }

        DeviceLinkingScreen(
            viewModel = viewModel,
            onNavigateToProfileSetup = onGoToProfileSetup,
            onShowError = onShowError,
            onBackClick = onBackClick,
        )
    }
    entry<OnboardingRoutes.ProfileSetup> {
        // The manager comes from a composition local, so this entry only works under a provider
        // that supplies LocalAccountComponentManager.
        val accountComponentManager = LocalAccountComponentManager.current
        // collectAsState recomposes this entry whenever the flow emits, which moves the screen
        // from the placeholder to the setup screen once a component arrives.
        val accountComponentOrNull by accountComponentManager.accountComponentFlow.collectAsState()
        // A delegated property cannot be smart-cast, so the value is copied into a local before
        // the null check.
        val accountComponent = accountComponentOrNull
        if (accountComponent != null) {
            // The view model needs the component's userData, so it is injected only inside the
            // non-null branch; while the component is null, no profile setup view model is
            // requested.
            val viewModel: ProfileSetupViewModel = injectViewModel(
                assisted = ProfileSetupViewModel.Arguments(userData = accountComponent.userData),
                scope = ViewModelScope.Onboarding,
            )

            val onNavigateToLogin: () -> Unit = remember(actions) {
                { actions.onNavigateToLogin() }
            }

            val onNavigateToOverview: () -> Unit = remember(actions) {
                {
                    actions.onNavigateToOverview()
                }
            }
            ProfileSetupScreen(
                viewModel = viewModel,
                onNavigateToOverview = onNavigateToOverview,
                onNavigateToLogin = onNavigateToLogin,
            )
        } else {
            // The account component is not available yet
            ProfileSetupLoadingPlaceholder()
        }
    }
}

/**
 * The placeholder has no parameters or callbacks, so while the component is missing, the user
 * cannot navigate from this screen.
 */
@Composable
private fun ProfileSetupLoadingPlaceholder() {
    // fillMaxSize with centered arrangement and alignment puts the spinner and label in the middle
    // of the screen, inset by 14 dp of padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(14.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
        Spacer(Modifier.height(14.dp))
        // The label text comes from the onboarding module's generated string resources, so it
        // follows the active locale.
        Text(
            text = stringResource(Res.string.profile_setup_loading),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}
