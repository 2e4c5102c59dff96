package com.dalvifen.app

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import androidx.savedstate.serialization.SavedStateConfiguration
import com.dalvifen.app.di.AppComponent
import com.dalvifen.core.common.di.localViewModelProvider
import com.dalvifen.core.domain.theme.model.ThemeMode
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.core.domain.user.data.getActiveProfileId
import com.dalvifen.core.presentation.designsystem.theme.AppMaterialTheme
import com.dalvifen.core.presentation.ui.di.LocalAccountComponentManager
import com.dalvifen.core.presentation.ui.di.localScreenComponentFactory
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.core.presentation.ui.navigation.state.Route
import com.dalvifen.feature.devsettings.navigation.devSettingsEntries
import com.dalvifen.feature.devsettings.navigation.registerDevSettingsRoutes
import com.dalvifen.feature.devsettings.navigation.resolveDevSettingsDestinationAvailability
import com.dalvifen.feature.onboarding.linking.DeviceLinkingContract
import com.dalvifen.feature.onboarding.navigation.OnboardingNavigationActions
import com.dalvifen.feature.onboarding.navigation.OnboardingRoutes
import com.dalvifen.feature.onboarding.navigation.onboardingEntries
import com.dalvifen.feature.onboarding.navigation.registerOnboardingRoutes
import com.dalvifen.feature.overview.navigation.OverviewRoutes
import com.dalvifen.feature.overview.navigation.registerOverviewRoutes
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dalvifen.core.common.Uuid
import com.dalvifen.feature.accounts.navigation.accountsEntries
import com.dalvifen.feature.apps.detail.AppDetailViewModel
import com.dalvifen.feature.apps.detail.ui.AppDetailScreen
import com.dalvifen.feature.apps.imageviewer.AppImageViewerViewModel
import com.dalvifen.feature.apps.imageviewer.ui.AppImageViewerScreen
import com.dalvifen.feature.apps.navigation.AppsRoutes
import com.dalvifen.feature.apps.navigation.registerAppsRoutes
import com.dalvifen.feature.accounts.navigation.registerAccountsRoutes
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.featureflag.LocalFeatureFlagManager
import com.dalvifen.feature.devsettings.navigation.DevSettingsRoutes
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestViewModel
import com.dalvifen.feature.overview.appdatarequest.ui.AppDataRequestScreen
import com.dalvifen.feature.overview.imageviewer.OverviewImageViewerViewModel
import com.dalvifen.feature.overview.imageviewer.ui.OverviewImageViewerScreen
import com.dalvifen.feature.overview.overview.OverviewViewModel
import com.dalvifen.feature.overview.overview.ui.OverviewNavigation
import com.dalvifen.feature.overview.overview.ui.PlatformOverviewScreen
import com.dalvifen.feature.overview.sessions.detail.SessionDetailViewModel
import com.dalvifen.feature.overview.sessions.detail.ui.SessionDetailScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

private val routeConfiguration = SavedStateConfiguration {
    serializersModule = SerializersModule {
        polymorphic(NavKey::class) {
            registerOnboardingRoutes()
            registerOverviewRoutes()
            registerDevSettingsRoutes()
            registerAccountsRoutes()
            registerAppsRoutes()
        }
    }
}

/** Where the program opens: without a session at Welcome, with one at its profile. */
fun startRoute(userData: UserData?): Route = when (userData) {
    null -> OnboardingRoutes.Welcome
    is UserData.AccountOnly -> OnboardingRoutes.ProfileSetup
    is UserData.AccountWithProfile -> OverviewRoutes.Overview
}

/** The host's navigation: the back stack of routes and the actions the features call. */
class HostNavigator(
    private val backStack: NavBackStack<NavKey>,
    private val snackbar: SnackbarHostState,
    private val scope: CoroutineScope,
) : Navigator, OnboardingNavigationActions, OverviewNavigation {
    override fun navigate(route: Route) {
        backStack.add(route)
    }

    override fun goBack() {
        if (backStack.size > 1) backStack.removeLastOrNull()
    }

    /** Replaces the whole back stack with [routes]. */
    fun resetTo(vararg routes: Route) {
        backStack.addAll(routes)
        repeat(backStack.size - routes.size) { backStack.removeAt(0) }
    }

    override fun onNavigateToOverview() = resetTo(OverviewRoutes.Overview)
    override fun onNavigateToProfileSetup() = resetTo(OnboardingRoutes.ProfileSetup)
    override fun onNavigateToLogin() = resetTo(OnboardingRoutes.Welcome, OnboardingRoutes.Login)
    override fun onNavigateToRegistration() = navigate(OnboardingRoutes.Registration)
    override fun onNavigateToMnemonicLogin() = navigate(OnboardingRoutes.Login)
    override fun onNavigateToDeviceLinking(mode: DeviceLinkingContract.LinkingMode) = navigate(OnboardingRoutes.DeviceLinking(mode))
    override fun onShowError(message: String) {
        scope.launch { snackbar.showSnackbar(message) }
    }
    override fun onBack() = goBack()

    // The desktop overview shows these sections as panes beside its menu, so it does not push them.
    override fun navigateToPersonalData() = navigate(OverviewRoutes.PersonalData)
    override fun navigateToVerification() = navigate(OverviewRoutes.Verification)
    override fun navigateToWallet() = navigate(OverviewRoutes.Wallet)
    override fun navigateToActiveSessions() = navigate(OverviewRoutes.ActiveSessions)
    override fun navigateToLinkedDevices() = navigate(OverviewRoutes.LinkedDevices)
    override fun navigateToSettings() = navigate(OverviewRoutes.Settings)
    override fun navigateToSessionDetail(appId: Uuid) = navigate(OverviewRoutes.SessionDetail(appId))
    override fun navigateToDeveloperSettings() = navigate(DevSettingsRoutes.DeveloperSettings)
    override fun navigateToImageViewer(profileId: Uuid) = navigate(OverviewRoutes.ImageViewer(profileId))
    override fun navigateToAppDetail(appId: Uuid) = navigate(AppsRoutes.AppDetail(appId))
    override fun navigateToAppDataRequest(appId: String, userCode: String, expires: Long) =
        navigate(OverviewRoutes.AppDataRequest(Uuid.parse(appId), userCode, expires))
}

@Composable
fun App(component: AppComponent, menuBar: @Composable (HostNavigator) -> Unit = {}) {
    val owner = remember { object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() } }
    val themeMode by component.themeRepository.getThemeMode().collectAsState()
    AppMaterialTheme(
        darkTheme = when (themeMode) {
            ThemeMode.LIGHT -> false
            ThemeMode.DARK -> true
            ThemeMode.AUTOMATIC -> isSystemInDarkTheme()
        },
    ) {
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides owner,
            localViewModelProvider provides component.viewModelProvider,
            LocalAccountComponentManager provides component.accountComponentManager,
            LocalFeatureFlagManager provides component.featureFlagManager,
            localScreenComponentFactory provides component.screenComponent.viewModelProvider,
        ) {
            val backStack = rememberNavBackStack(routeConfiguration, startRoute(component.userDataStore.getUserData()))
            val snackbar = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()
            val navigator = remember(backStack) { HostNavigator(backStack, snackbar, scope) }
            menuBar(navigator)
            LaunchedEffect(navigator) {
                component.userStateMonitor.logoutEvents.collect { navigator.resetTo(OnboardingRoutes.Welcome) }
            }
            val session by component.userDataStore.userDataFlow.collectAsState()
            val activeProfileId = session?.getActiveProfileId()
            var shownProfileId by remember { mutableStateOf(activeProfileId) }
            LaunchedEffect(activeProfileId) {
                // After switching to another profile the program shows that profile's overview.
                if (shownProfileId != null && activeProfileId != null && activeProfileId != shownProfileId) navigator.resetTo(OverviewRoutes.Overview)
                shownProfileId = activeProfileId
            }
            Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
                @Suppress("UNCHECKED_CAST")
                key(activeProfileId) {
                    NavDisplay(
                        backStack = backStack as List<Route>,
                        modifier = Modifier.padding(padding),
                        onBack = { navigator.goBack() },
                        entryDecorators = listOf(rememberSaveableStateHolderNavEntryDecorator(), rememberViewModelStoreNavEntryDecorator()),
                        entryProvider = entryProvider<Route> {
                            onboardingEntries(navigator)
                            // The desktop build is a debug build: developer settings are available.
                            devSettingsEntries(navigator, resolveDevSettingsDestinationAvailability(isDeveloperSettingsRouteAvailable = true))
                            accountsEntries()
                            entry<OverviewRoutes.Overview> {
                                val profileId = activeProfileId ?: return@entry
                                PlatformOverviewScreen(injectViewModel<OverviewViewModel>(assisted = OverviewViewModel.Arguments(profileId)), navigator)
                            }
                            entry<OverviewRoutes.SessionDetail> { route ->
                                SessionDetailScreen(injectViewModel(assisted = SessionDetailViewModel.Arguments(route.appId)), navigator::goBack)
                            }
                            entry<AppsRoutes.AppDetail> { route ->
                                AppDetailScreen(injectViewModel(assisted = AppDetailViewModel.Arguments(route.appId)), navigator::goBack, { appId, fieldId ->
                                    navigator.navigate(AppsRoutes.ImageViewer(appId, fieldId))
                                })
                            }
                            entry<AppsRoutes.ImageViewer> { route ->
                                AppImageViewerScreen(injectViewModel(assisted = AppImageViewerViewModel.Arguments(route.appId, route.fieldId)), navigator::goBack)
                            }
                            entry<OverviewRoutes.AppDataRequest> { route ->
                                AppDataRequestScreen(
                                    injectViewModel(assisted = AppDataRequestViewModel.Arguments(route.appId, route.userCode, route.expires), key = "overview/app-data-request/${route.appId}/${route.userCode}"),
                                    navigator::goBack, { navigator.navigate(OverviewRoutes.EmailManagement) }, { navigator.navigate(OverviewRoutes.PhoneManagement) }, route.fromDeepLink, null, {},
                                )
                            }
                            entry<OverviewRoutes.ImageViewer> { route ->
                                OverviewImageViewerScreen(injectViewModel(assisted = OverviewImageViewerViewModel.Arguments(route.profileId)), navigator::goBack)
                            }
                        },
                    )
                }
            }
        }
    }
}
