/*
 * Hosts the desktop program's theme and navigation. App picks light or dark from the stored theme
 * mode and makes the view model providers, account manager, feature flags and one result store
 * available to every screen. It opens a back stack at the route startRoute picks from the stored
 * session. HostNavigator is the only code that changes that stack: features call its actions, and
 * it keeps a NavigationEntry for each route so a pushed screen knows which entry receives its
 * results. Logout events and profile switches reset the stack, and the display is rebuilt for each
 * active profile.
 */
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
import com.dalvifen.feature.overview.navigation.overviewEntries
import com.dalvifen.core.presentation.ui.navigation.result.LocalScreenResultStore
import com.dalvifen.core.presentation.ui.navigation.result.ScreenResultStore
import com.dalvifen.core.presentation.ui.navigation.state.LocalNavigationEntry
import com.dalvifen.core.presentation.ui.navigation.state.NavigationEntry
import androidx.navigation3.runtime.NavEntry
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Registers every feature's route classes as polymorphic subtypes of NavKey, so the back stack can
 * be written to saved state and read back. A route class that no feature registers here cannot be
 * saved.
 */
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
    // A null session means nobody is signed in. An account that has no profile yet opens at
    // profile setup, so onboarding is not started again from the beginning.
    null -> OnboardingRoutes.Welcome
    is UserData.AccountOnly -> OnboardingRoutes.ProfileSetup
    is UserData.AccountWithProfile -> OverviewRoutes.Overview
}

/** The host's navigation: the back stack of routes and the actions the features call. */
class HostNavigator(
    private val backStack: NavBackStack<NavKey>,
    private val snackbar: SnackbarHostState,
    private val scope: CoroutineScope,
) : Navigator, OnboardingNavigationActions {
    /**
     * Keyed by the route values on the stack. goBack and resetTo remove the keys of routes that
     * leave the stack, so only routes still shown keep an entry.
     */
    private val entries = mutableMapOf<NavKey, NavigationEntry>()

    /** The entry of [route]; a route pushed from another screen hands its results to that screen. */
    fun entryOf(route: NavKey): NavigationEntry = entries.getOrPut(route) { NavigationEntry() }

    /**
     * Makes the current top's entry the new route's result recipient before pushing. Example: with
     * Overview on top, navigate(Login) gives Login an entry whose resultRecipientId is Overview's
     * entry id. On an empty stack the recipient is null. Going through entryOf gives an id even to
     * a top route that navigate never pushed, such as the start route.
     */
    override fun navigate(route: Route) {
        entries[route] = NavigationEntry(resultRecipientId = backStack.lastOrNull()?.let(::entryOf)?.id)
        backStack.add(route)
    }

    /**
     * Never pops the last route, so the stack is never empty and going back from the first screen
     * does nothing. The popped route's entry is removed with it.
     */
    override fun goBack() {
        if (backStack.size > 1) backStack.removeLastOrNull()?.let(entries::remove)
    }

    /**
     * An entry counts as alive while some route on the stack still maps to it. Callers can use
     * this to tell whether a screen that should receive a result is still on the stack.
     */
    override fun isEntryAlive(entryId: Uuid): Boolean = backStack.any { entries[it]?.id == entryId }

    /** Replaces the whole back stack with [routes]. */
    fun resetTo(vararg routes: Route) {
        // Appends the new routes first and then drops the old ones from the bottom, so the stack
        // never becomes empty along the way. Example: from [Welcome, Registration],
        // resetTo(Overview) gives [Welcome, Registration, Overview], and 3 - 1 = 2 removals leave
        // [Overview].
        backStack.addAll(routes)
        repeat(backStack.size - routes.size) { backStack.removeAt(0) }
        // Drops the entries of routes that were removed. A newly added route gets its entry later
        // through entryOf, with no result recipient.
        entries.keys.retainAll(backStack.toSet())
    }

    /**
     * Leaving onboarding replaces the whole stack, so going back cannot return to the sign-in
     * screens.
     */
    override fun onNavigateToOverview() = resetTo(OverviewRoutes.Overview)
    override fun onNavigateToProfileSetup() = resetTo(OnboardingRoutes.ProfileSetup)
    /**
     * Login is placed on top of Welcome, so going back from Login lands on Welcome.
     */
    override fun onNavigateToLogin() = resetTo(OnboardingRoutes.Welcome, OnboardingRoutes.Login)
    override fun onNavigateToRegistration() = navigate(OnboardingRoutes.Registration)
    override fun onNavigateToMnemonicLogin() = navigate(OnboardingRoutes.Login)
    override fun onNavigateToDeviceLinking(mode: DeviceLinkingContract.LinkingMode) = navigate(OnboardingRoutes.DeviceLinking(mode))
    /**
     * showSnackbar suspends until the snackbar is dismissed. It runs in the composition's scope so
     * the caller does not wait for it.
     */
    override fun onShowError(message: String) {
        scope.launch { snackbar.showSnackbar(message) }
    }
    override fun onBack() = goBack()
}

@Composable
fun App(component: AppComponent, menuBar: @Composable (HostNavigator) -> Unit = {}) {
    // Serves as the ViewModelStoreOwner for view models requested outside a back stack entry.
    // Entries shown by NavDisplay get their own stores from the entry decorator below. The owner
    // lives as long as App stays in composition.
    val owner = remember { object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() } }
    // Collected as state, so a change to the stored mode recomposes the theme at once.
    val themeMode by component.themeRepository.getThemeMode().collectAsState()
    AppMaterialTheme(
        darkTheme = when (themeMode) {
            ThemeMode.LIGHT -> false
            ThemeMode.DARK -> true
            // AUTOMATIC follows the operating system's dark setting.
            ThemeMode.AUTOMATIC -> isSystemInDarkTheme()
        },
    ) {
        // The result store is remembered, so results kept in it survive recomposition. The two
        // view model providers split the onboarding view models (app scope) from the signed-in
        // screens' view models (screen scope).
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides owner,
            localViewModelProvider provides component.viewModelProvider,
            LocalAccountComponentManager provides component.accountComponentManager,
            LocalFeatureFlagManager provides component.featureFlagManager,
            localScreenComponentFactory provides component.screenComponent.viewModelProvider,
            LocalScreenResultStore provides remember { ScreenResultStore() },
        ) {
            // The stored session is used only when the stack is first created. Later sign-ins and
            // sign-outs move the stack through the navigator, not through this call.
            val backStack = rememberNavBackStack(routeConfiguration, startRoute(component.userDataStore.getUserData()))
            val snackbar = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()
            // Remembered against the stack, so the navigator and its entry map are rebuilt only
            // when a new stack is created.
            val navigator = remember(backStack) { HostNavigator(backStack, snackbar, scope) }
            // The caller's menu gets the same navigator as the screens, so menu items push onto
            // the stack that is shown.
            menuBar(navigator)
            LaunchedEffect(navigator) {
                // Each logout replaces the stack with Welcome, whatever screen is shown. The
                // collection runs for as long as this navigator stays.
                component.userStateMonitor.logoutEvents.collect { navigator.resetTo(OnboardingRoutes.Welcome) }
            }
            val session by component.userDataStore.userDataFlow.collectAsState()
            val activeProfileId = session?.getActiveProfileId()
            // The profile last handled by the effect below. It starts at the profile that was
            // active on first composition.
            var shownProfileId by remember { mutableStateOf(activeProfileId) }
            LaunchedEffect(activeProfileId) {
                // After switching to another profile the program shows that profile's overview.
                if (shownProfileId != null && activeProfileId != null && activeProfileId != shownProfileId) navigator.resetTo(OverviewRoutes.Overview)
                // Stored after the check, so the next change is compared with this one. Example:
                // shown A and active B resets to Overview and stores B. Going from null to A
                // (first sign-in) or from A to null (logout) only stores the new value, because
                // onNavigateToOverview and the logout events handle those paths.
                shownProfileId = activeProfileId
            }
            Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
                val routes = entryProvider<Route> {
                    onboardingEntries(navigator)
                    // The desktop build is a debug build: developer settings are available.
                    devSettingsEntries(navigator, resolveDevSettingsDestinationAvailability(isDeveloperSettingsRouteAvailable = true))
                    accountsEntries()
                    // Overview screens need a profile id, so they are registered only while a
                    // profile is active. The callback lets the overview open developer settings.
                    if (activeProfileId != null) {
                        overviewEntries(navigator, activeProfileId) { navigator.navigate(DevSettingsRoutes.DeveloperSettings) }
                    }
                    // The route's appId is passed as the view model's assisted argument. Choosing
                    // a field pushes the image viewer for that app and field.
                    entry<AppsRoutes.AppDetail> { route ->
                        AppDetailScreen(injectViewModel(assisted = AppDetailViewModel.Arguments(route.appId)), navigator::goBack, { appId, fieldId ->
                            navigator.navigate(AppsRoutes.ImageViewer(appId, fieldId))
                        })
                    }
                    entry<AppsRoutes.ImageViewer> { route ->
                        AppImageViewerScreen(injectViewModel(assisted = AppImageViewerViewModel.Arguments(route.appId, route.fieldId)), navigator::goBack)
                    }
                }
                // Keying on the profile id discards NavDisplay, its decorators' saved state and
                // the per-entry view model stores whenever the profile changes, so no screen keeps
                // the previous profile's data. The cast below holds because the stack starts with
                // a Route and the navigator only ever adds Routes.
                @Suppress("UNCHECKED_CAST")
                key(activeProfileId) {
                    // Each entry from the provider is wrapped so its screen reads its own
                    // NavigationEntry through LocalNavigationEntry.
                    NavDisplay(
                        backStack = backStack as List<Route>,
                        modifier = Modifier.padding(padding),
                        onBack = { navigator.goBack() },
                        entryDecorators = listOf(rememberSaveableStateHolderNavEntryDecorator(), rememberViewModelStoreNavEntryDecorator()),
                        entryProvider = { route -> withNavigationEntry(navigator, route, routes(route)) },
                    )
                }
            }
        }
    }
}

/** Each screen sees its own back stack entry. */
private fun withNavigationEntry(navigator: HostNavigator, route: Route, entry: NavEntry<Route>): NavEntry<Route> =
    NavEntry<Route>(entry) { _ -> CompositionLocalProvider(LocalNavigationEntry provides navigator.entryOf(route)) { entry.Content() } }

