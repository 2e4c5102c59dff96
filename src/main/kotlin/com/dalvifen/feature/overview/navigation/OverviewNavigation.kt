/*
 * Registers the overview feature's destinations in a Navigation 3 entry provider and supplies the
 * composable content for each route. Each content function gets its view model through
 * injectViewModel or a direct viewModel call, often passing route data as assisted arguments under
 * a route-derived key, and turns navigator calls into the callbacks the screen expects. The phone
 * management screen and the country code picker exchange a chosen CountryCode through the
 * ScreenResultStore, under result keys that both build from the same recipient entry id. The app
 * data request entry also reads and reports deep link state through the local deep link events.
 */
package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.EntryProviderScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.AssistedValue
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.localViewModelProvider
import com.dalvifen.core.domain.di.DIViewModelFactory
import com.dalvifen.core.domain.profile.model.CountryCode
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.di.localDeepLinkEvents
import com.dalvifen.core.presentation.ui.di.localScreenComponentFactory
import com.dalvifen.core.presentation.ui.di.rememberScreenComponent
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.core.presentation.ui.navigation.rememberScreenOwnerIsAlive
import com.dalvifen.core.presentation.ui.navigation.result.LocalScreenResultStore
import com.dalvifen.core.presentation.ui.navigation.result.ScreenResultKey
import com.dalvifen.core.presentation.ui.navigation.result.ScreenResultStore
import com.dalvifen.core.presentation.ui.navigation.state.LocalNavigationEntry
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.core.presentation.ui.navigation.state.Route
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController
import com.dalvifen.feature.apps.navigation.AppsRoutes
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestViewModel
import com.dalvifen.feature.overview.appdatarequest.ui.AppDataRequestScreen
import com.dalvifen.feature.overview.email.EmailManagementViewModel
import com.dalvifen.feature.overview.email.ui.EmailManagementScreen
import com.dalvifen.feature.overview.email.verification.EmailVerificationViewModel
import com.dalvifen.feature.overview.email.verification.ui.EmailVerificationScreen
import com.dalvifen.feature.overview.imageviewer.OverviewImageViewerViewModel
import com.dalvifen.feature.overview.imageviewer.ui.OverviewImageViewerScreen
import com.dalvifen.feature.overview.linkeddevices.LinkedDevicesViewModel
import com.dalvifen.feature.overview.linkeddevices.ui.LinkedDevicesScreen
import com.dalvifen.feature.overview.overview.OverviewViewModel
import com.dalvifen.feature.overview.overview.ui.OverviewNavigation
import com.dalvifen.feature.overview.overview.ui.PlatformOverviewScreen
import com.dalvifen.feature.overview.overview.ui.VerificationScreen
import com.dalvifen.feature.overview.personaldata.PersonalDataViewModel
import com.dalvifen.feature.overview.personaldata.ui.PlatformPersonalDataScreen
import com.dalvifen.feature.overview.phone.PhoneNumberManagementViewModel
import com.dalvifen.feature.overview.phone.ui.CountryCodePickerScreen
import com.dalvifen.feature.overview.phone.ui.PhoneNumberManagementScreen
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsViewModel
import com.dalvifen.feature.overview.sessions.activesessions.ui.ActiveSessionsScreen
import com.dalvifen.feature.overview.sessions.detail.SessionDetailViewModel
import com.dalvifen.feature.overview.sessions.detail.ui.SessionDetailScreen
import com.dalvifen.feature.overview.settings.ui.SettingsActions
import com.dalvifen.feature.overview.settings.ui.SettingsScreen
import com.dalvifen.feature.overview.wallet.WalletViewModel
import com.dalvifen.feature.overview.wallet.ui.WalletScreen
import kotlin.reflect.KClass

/**
 * Public entry point of the feature graph. It calls one private helper per destination;
 * phoneManagementWithPickerEntries registers two routes, so thirteen calls register fourteen
 * entries. The active profile id reaches only the overview and verification entries, and the
 * developer settings callback reaches only the overview and settings entries.
 */
fun EntryProviderScope<Route>.overviewEntries(
    navigator: Navigator,
    activeProfileId: Uuid,
    onNavigateToDeveloperSettings: () -> Unit,
) {
    overviewScreenEntry(navigator, activeProfileId, onNavigateToDeveloperSettings)
    personalDataEntry(navigator)
    verificationEntry(navigator, activeProfileId)
    walletEntry(navigator)
    activeSessionsEntry(navigator)
    linkedDevicesEntry(navigator)
    sessionDetailEntry(navigator)
    emailManagementEntry(navigator)
    emailVerificationEntry(navigator)
    phoneManagementWithPickerEntries(navigator)
    settingsEntry(navigator, onNavigateToDeveloperSettings)
    appDataRequestEntry(navigator)
    imageViewerEntry(navigator)
}

private fun EntryProviderScope<Route>.overviewScreenEntry(
    navigator: Navigator,
    activeProfileId: Uuid,
    onNavigateToDeveloperSettings: () -> Unit,
) {
    // The lambda's `it` is the concrete OverviewRoutes.Overview instance being shown, forwarded as
    // the route parameter.
    entry<OverviewRoutes.Overview> { overviewScreenContent(activeProfileId, navigator, onNavigateToDeveloperSettings, it) }
}

private fun EntryProviderScope<Route>.verificationEntry(navigator: Navigator, activeProfileId: Uuid) {
    entry<OverviewRoutes.Verification> { verificationContent(activeProfileId, navigator, it) }
}

private fun EntryProviderScope<Route>.personalDataEntry(navigator: Navigator) {
    entry<OverviewRoutes.PersonalData> { personalDataContent(navigator, it) }
}

private fun EntryProviderScope<Route>.walletEntry(navigator: Navigator) {
    entry<OverviewRoutes.Wallet> { walletContent(navigator, it) }
}

private fun EntryProviderScope<Route>.activeSessionsEntry(navigator: Navigator) {
    entry<OverviewRoutes.ActiveSessions> { activeSessionsContent(navigator, it) }
}

private fun EntryProviderScope<Route>.linkedDevicesEntry(navigator: Navigator) {
    entry<OverviewRoutes.LinkedDevices> { linkedDevicesContent(navigator, it) }
}

private fun EntryProviderScope<Route>.sessionDetailEntry(navigator: Navigator) {
    entry<OverviewRoutes.SessionDetail> { route -> sessionDetailContent(navigator, route) }
}

private fun EntryProviderScope<Route>.emailManagementEntry(navigator: Navigator) {
    entry<OverviewRoutes.EmailManagement> { emailManagementContent(navigator, it) }
}

private fun EntryProviderScope<Route>.emailVerificationEntry(navigator: Navigator) {
    entry<OverviewRoutes.EmailVerification> { route -> emailVerificationContent(navigator, route) }
}

/**
 * The phone screen and the picker are registered together because the picker hands its chosen code
 * back to the phone screen through a result key.
 */
private fun EntryProviderScope<Route>.phoneManagementWithPickerEntries(navigator: Navigator) {
    entry<OverviewRoutes.PhoneManagement> { phoneManagementContent(navigator, it) }
    entry<OverviewRoutes.CountryCodePicker> { countryCodePickerContent(navigator, it) }
}

private fun EntryProviderScope<Route>.settingsEntry(
    navigator: Navigator,
    onNavigateToDeveloperSettings: () -> Unit,
) {
    entry<OverviewRoutes.Settings> { settingsContent(navigator, onNavigateToDeveloperSettings, it) }
}

private fun EntryProviderScope<Route>.appDataRequestEntry(navigator: Navigator) {
    entry<OverviewRoutes.AppDataRequest> { route -> appDataRequestContent(navigator, route) }
}

private fun EntryProviderScope<Route>.imageViewerEntry(navigator: Navigator) {
    entry<OverviewRoutes.ImageViewer> { route -> imageViewerContent(navigator, route) }
}

/**
 * Adapts the navigator to the OverviewNavigation interface used by the overview screen. Most
 * methods push an OverviewRoutes destination. Developer settings goes through the supplied
 * callback instead of the navigator, and app detail pushes a route owned by the apps feature.
 */
fun createOverviewNavigation(
    navigator: Navigator,
    onNavigateToDeveloperSettings: () -> Unit,
): OverviewNavigation = object : OverviewNavigation {
    override fun navigateToPersonalData() = navigator.navigate(OverviewRoutes.PersonalData)
    override fun navigateToWallet() = navigator.navigate(OverviewRoutes.Wallet)
    override fun navigateToVerification() = navigator.navigate(OverviewRoutes.Verification)
    override fun navigateToActiveSessions() = navigator.navigate(OverviewRoutes.ActiveSessions)
    override fun navigateToLinkedDevices() = navigator.navigate(OverviewRoutes.LinkedDevices)
    override fun navigateToSessionDetail(appId: Uuid) = navigator.navigate(OverviewRoutes.SessionDetail(appId))
    override fun navigateToSettings() = navigator.navigate(OverviewRoutes.Settings)
    override fun navigateToDeveloperSettings() = onNavigateToDeveloperSettings()
    override fun navigateToAppDetail(appId: Uuid) = navigator.navigate(AppsRoutes.AppDetail(appId))
    // appId arrives as a String and is turned into a Uuid with Uuid.parse before the route is
    // built; userCode and expires pass through unchanged.
    override fun navigateToAppDataRequest(appId: String, userCode: String, expires: Long) {
        navigator.navigate(OverviewRoutes.AppDataRequest(Uuid.parse(appId), userCode, expires))
    }
    override fun navigateToImageViewer(profileId: Uuid) = navigator.navigate(OverviewRoutes.ImageViewer(profileId))
}

/**
 * SettingsActions maps back to a single navigator pop and developer settings to the caller's
 * callback, so the settings screen never touches the navigator directly.
 */
fun createSettingsActions(
    navigator: Navigator,
    onNavigateToDeveloperSettings: () -> Unit,
): SettingsActions = object : SettingsActions {
    override fun onBackClick() = navigator.goBack()
    override fun onDeveloperSettingsClick() = onNavigateToDeveloperSettings()
}

// Registers the overview route: injects the feature-scoped overview view model
// for the given profile and hands it to the platform screen.
@Composable
private fun overviewScreenContent(
    activeProfileId: Uuid,
    navigator: Navigator,
    onNavigateToDeveloperSettings: () -> Unit,
    route: OverviewRoutes.Overview,
) {
    // This view model and the one in verificationContent use the same class and the same profile
    // argument, but the keys "overview/root" and "overview/verification" give each destination its
    // own instance.
    PlatformOverviewScreen(
        injectViewModel<OverviewViewModel>(
            assisted = OverviewViewModel.Arguments(activeProfileId),
            key = "overview/root",
        ),
        createOverviewNavigation(navigator, onNavigateToDeveloperSettings),
    )
}

/**
 * The verification destination reuses OverviewViewModel for the active profile and only needs a
 * back action.
 */
@Composable
private fun verificationContent(
    activeProfileId: Uuid,
    navigator: Navigator,
    route: OverviewRoutes.Verification,
) {
    VerificationScreen(
        viewModel = injectViewModel<OverviewViewModel>(
            assisted = OverviewViewModel.Arguments(activeProfileId),
            key = "overview/verification",
        ),
        onBackClick = remember(navigator) { { navigator.goBack() } },
    )
}

// The personal data screen gets its view model from the feature scope and
// wires the back, email and phone actions to the navigator.
@Composable
private fun personalDataContent(navigator: Navigator, route: OverviewRoutes.PersonalData) {
    // Feature scope is requested explicitly here, unlike the activeSessions and email management
    // entries, which use injectViewModel's default scope.
    val viewModel = injectViewModel<PersonalDataViewModel>(ViewModelScope.Feature)
    val onBack = remember(navigator) { { navigator.goBack() } }
    // The email and phone callbacks push the management routes onto the stack, so going back from
    // them returns to personal data.
    val onEmailClick = remember(navigator) { { navigator.navigate(OverviewRoutes.EmailManagement) } }
    val onPhoneClick = remember(navigator) { { navigator.navigate(OverviewRoutes.PhoneManagement) } }
    PlatformPersonalDataScreen(
        viewModel,
        onBack,
        onEmailClick,
        onPhoneClick,
    )
}

// Wallet destination content: a feature-scoped view model and a back action
// that pops the navigator.
@Composable
private fun walletContent(
    navigator: Navigator,
    route: OverviewRoutes.Wallet,
) {
    val viewModel =
        injectViewModel<WalletViewModel>(
            scope = ViewModelScope.Feature,
        )
    val navigateBack = remember(navigator) { { navigator.goBack() } }
    WalletScreen(
        viewModel = viewModel,
        onBackClick = navigateBack,
    )
}

// The active sessions entry: injects its view model with the default scope,
// then wires the back and session detail callbacks into the active sessions screen.
@Composable
private fun activeSessionsContent(
    navigator: Navigator,
    route: OverviewRoutes.ActiveSessions,
) {
    val viewModel = injectViewModel<ActiveSessionsViewModel>()
    val onNavigateBack = remember(navigator) { { navigator.goBack() } }
    ActiveSessionsScreen(
        viewModel = viewModel,
        onBackClick = onNavigateBack,
        onNavigateToSessionDetail =
            remember(navigator) {
                // Remembered for the same reason, so the callback is rebuilt only when navigator
                // changes.
                { appId, _ -> navigator.navigate(OverviewRoutes.SessionDetail(appId)) }
            },
    )
}

// Composable content for the linked devices route: it obtains the feature-scoped
// view model and shows the screen with a back action that navigates away through
// the navigator.
@Composable
private fun linkedDevicesContent(navigator: Navigator, route: OverviewRoutes.LinkedDevices) {
    // The scope is passed by name, but this is the same feature scope that the personal data and
    // wallet entries use.
    val model = injectViewModel<LinkedDevicesViewModel>(scope = ViewModelScope.Feature)
    val onBack = remember(navigator) { { navigator.goBack() } }
    LinkedDevicesScreen(viewModel = model, onBack = onBack)
}

/**
 * Session detail is opened from the active sessions list or through
 * OverviewNavigation.navigateToSessionDetail, and either way the app id travels in the route.
 */
@Composable
private fun sessionDetailContent(navigator: Navigator, route: OverviewRoutes.SessionDetail) {
    // One view model per app, keyed by the app id of the route
    val viewModel = injectViewModel<SessionDetailViewModel>(
        assisted = SessionDetailViewModel.Arguments(route.appId),
        key = "overview/session-detail/${route.appId}",
    )
    // The back lambda is passed positionally as the second argument and is remembered per
    // navigator, like the other back actions.
    SessionDetailScreen(
        viewModel,
        remember(navigator) { { navigator.goBack() } },
    )
}

// Content of the email management entry: obtains the feature-scoped view model and wires navigation.
@Composable
private fun emailManagementContent(
    navigator: Navigator,
    it: OverviewRoutes.EmailManagement,
) {
    val emailManagementViewModel: EmailManagementViewModel = injectViewModel()
    // The verification callback receives the email and its id and pushes an EmailVerification
    // route carrying both. The leave controller is remembered with no keys, so one instance lives
    // as long as this entry stays in composition.
    EmailManagementScreen(
        viewModel = emailManagementViewModel,
        onBackClick = remember(navigator) { { navigator.goBack() } },
        remember(navigator) { { email, emailId -> navigator.navigate(OverviewRoutes.EmailVerification(email, emailId)) } },
        leaveController = remember { UnsavedChangesLeaveController() },
    )
}

// Composable content of the email verification route: resolves the feature-scoped
// view model for the route's e-mail, then wires back navigation into the screen.
@Composable
private fun emailVerificationContent(navigator: Navigator, route: OverviewRoutes.EmailVerification) {
    // The key embeds the email id, so the route with emailId E gets
    // "overview/email-verification/E". Two different addresses therefore get separate view models,
    // while reopening the same one finds the instance already in the store.
    val emailVerificationViewModel = injectViewModel<EmailVerificationViewModel>(
        assisted = EmailVerificationViewModel.Arguments(route.email, route.emailId),
        scope = ViewModelScope.Feature,
        key = "overview/email-verification/${route.emailId}",
    )
    // onBack and onClose both pop one entry, so the screen's back and close actions lead to the
    // same destination.
    val onBack = remember(navigator) { { navigator.goBack() } }
    val onClose = remember(navigator) { { navigator.goBack() } }
    EmailVerificationScreen(
        viewModel = emailVerificationViewModel,
        onBack = onBack,
        onClose = onClose,
    )
}

// Handles a country code chosen in the picker: stores the code under the given result key
// when a key is present, then navigates back.
private fun handleCountryCodePicked(
    countryCodeResultKey: ScreenResultKey<CountryCode>?,
    navigator: Navigator,
    screenResultStore: ScreenResultStore,
    code: CountryCode,
) {
    // With a null key, when the picker was not opened for a recipient, the code is dropped and
    // only the back navigation happens.
    countryCodeResultKey?.let { screenResultStore.put(it, code) }
    navigator.goBack()
}

// Phone-management route: reads the recipient and the picked country code, builds the view
// model and wires the back and country-picker callbacks into the screen.
@Composable
private fun phoneManagementContent(navigator: Navigator, route: OverviewRoutes.PhoneManagement) {
    // The current navigation entry's id serves as the recipient id, which the picker must see as
    // its resultRecipientId for the two result keys to line up.
    val entry = LocalNavigationEntry.current
    val screenOwnerIsAlive = rememberScreenOwnerIsAlive()
    val resultKeys = OverviewResultKeys
    // The liveness check is wrapped in a lambda remembered on screenOwnerIsAlive, so the result
    // key always asks the current owner state rather than a value captured once.
    val isAlive = remember(screenOwnerIsAlive) { { screenOwnerIsAlive() } }
    val pickerResultKey =
        resultKeys.countryCodeSelected(entry.id, isAlive)
    val resultStore = LocalScreenResultStore.current
    // The view model receives the result store's consuming flow for the picker key, not a single
    // value, so codes put by the picker arrive as flow emissions after the picker pops.
    val assistedKey =
        PhoneNumberManagementViewModel.Arguments(resultStore.consumingFlow(pickerResultKey))
    // The key is fixed, so within one store owner every phone management entry shares the
    // "overview/phone-management" slot.
    val viewModel =
        injectViewModel<PhoneNumberManagementViewModel>(
            assisted = assistedKey,
            scope = ViewModelScope.Feature,
            key = "overview/phone-management"
        )
    PhoneNumberManagementScreen(
        viewModel = viewModel,
        onBackClick = remember(navigator) { { navigator.goBack() } },
        onNavigateToCountryCodePicker = remember(navigator) { { navigator.navigate(OverviewRoutes.CountryCodePicker) } },
        leaveController = remember { UnsavedChangesLeaveController() },
    )
}

@Composable
private fun countryCodePickerContent(
    navigator: Navigator,
    route: OverviewRoutes.CountryCodePicker,
) {
    // The picker reads its own entry to find which entry, if any, is waiting for its result.
    val currentEntry = LocalNavigationEntry.current
    val ownerIsAlive = rememberScreenOwnerIsAlive()
    // A result key exists only when this entry was opened for a result recipient.
    val countryCodeResultKey = currentEntry.resultRecipientId?.let { recipientId ->
        val isAlive = remember(ownerIsAlive, navigator, recipientId) {
            { ownerIsAlive() && navigator.isEntryAlive(recipientId) }
        }
        OverviewResultKeys.countryCodeSelected(
            recipientId = recipientId,
            isActive = isAlive,
        )
    }
    val resultStore = LocalScreenResultStore.current
    // The selection callback is rebuilt whenever the result key, the store or the navigator
    // changes, so it never writes through a stale key or store.
    val onCountryCodeSelected = remember(countryCodeResultKey, resultStore, navigator) {
        { code: CountryCode ->
            handleCountryCodePicked(
                countryCodeResultKey = countryCodeResultKey,
                navigator = navigator,
                screenResultStore = resultStore,
                code = code,
            )
        }
    }
    // Backing out without choosing pops the picker and writes nothing to the store, so the phone
    // screen's flow emits nothing.
    val onCountryCodeBack = remember(navigator) { { navigator.goBack() } }
    CountryCodePickerScreen(
        onCountryCodeSelected = onCountryCodeSelected,
        onBackClick = onCountryCodeBack,
    )
}

/**
 * The settings destination, which shows the settings screen with a view model
 * from the active profile scope.
 */
@Composable
private fun settingsContent(
    navigator: Navigator,
    onNavigateToDeveloperSettings: () -> Unit,
    route: OverviewRoutes.Settings,
) {
    // injectViewModel takes its type argument from the viewModel parameter type of SettingsScreen,
    // with the default scope and no key.
    SettingsScreen(
        viewModel = injectViewModel(),
        actions = createSettingsActions(
            navigator = navigator,
            onNavigateToDeveloperSettings = onNavigateToDeveloperSettings,
        ),
    )
}


// Composable entry for the app data request route: resolves its view model and
// wires the navigation and deep link callbacks into the screen.
@Composable
private fun appDataRequestContent(
    navigator: Navigator,
    route: OverviewRoutes.AppDataRequest,
) {
    // Deep link events supply both the return URL read here and the approval-completed
    // notification wired into the screen below.
    val deepLinkEvents = localDeepLinkEvents.current
    // A pending return URL is consumed only for routes that came from a deep link; otherwise
    // returnUrl is null and the pending value is left untouched.
    val returnUrl = if (route.fromDeepLink) deepLinkEvents.consumePendingApprovalReturnUrl() else null
    val args = AppDataRequestViewModel.Arguments(
        route.appId,
        route.userCode,
        route.expires,
    )
    // The key combines app id and user code, so the same app with user codes A and B gets
    // "…/app/A" and "…/app/B" and two view models; expires is not part of the key.
    val vmKey = "overview/app-data-request/${route.appId}/${route.userCode}"
    val vm = when (ViewModelScope.Feature) {
        ViewModelScope.Onboarding -> {
            val assistedValue = remember(args) {
                AssistedValue.create("arguments", args, AppDataRequestViewModel.Arguments::class)
            }
            val provider = localViewModelProvider.current
            val storeOwner = LocalViewModelStoreOwner.current
                ?: error("ViewModelStoreOwner not found")
            val creationContext = remember(assistedValue) {
                ViewModelCreationContext(assistedValue)
            }
            val factory = remember(provider, creationContext) {
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
                        provider.create(modelClass, creationContext)
                }
            }
            viewModel(modelClass = AppDataRequestViewModel::class, viewModelStoreOwner = storeOwner, factory = factory)
        }

        // This branch builds the view model by hand through the screen component's DI factory,
        // passing the assisted arguments in CreationExtras instead of going through
        // injectViewModel.
        ViewModelScope.Feature -> {
            // Wrap args in an AssistedValue so the DI view model factory can locate them.
            val assistedValue = remember(args) {
                AssistedValue.create("arguments", args, AppDataRequestViewModel.Arguments::class)
            }
            val screenComponentFactory = localScreenComponentFactory.current
            // Without a screen component factory there is no profile scope to build from, so the
            // entry logs the failure and then throws, stopping composition of this route.
            if (screenComponentFactory == null) {
                val currentStoreOwner = LocalViewModelStoreOwner.current
                // The message is a lambda remembered on the key and owner, so Logger.e builds the
                // string only when the error is actually logged.
                val message = remember(vmKey, currentStoreOwner) {
                    { "ScreenComponentFactory is null for key=$vmKey (owner=$currentStoreOwner)" }
                }
                Logger.e("InjectViewModel", message = message)
                error(
                    "Authenticated screen dependency unavailable: ProfileComponent/ScreenComponentFactory is null " +
                        "for ${AppDataRequestViewModel::class.simpleName} (key=$vmKey). " +
                        "This route requires an active profile scope.",
                )
            }
            // A missing ViewModelStoreOwner is a hard error, because the view model needs a store
            // to live in.
            val storeOwner = LocalViewModelStoreOwner.current ?: error("ViewModelStoreOwner not found")
            val screenComponent = rememberScreenComponent()
            // Extras start from the owner's default creation extras when the owner implements
            // HasDefaultViewModelProviderFactory, otherwise from CreationExtras.Empty. The
            // assisted value is then added under DIViewModelFactory.assistedValueKey, where the DI
            // factory reads it.
            val extras = MutableCreationExtras(
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty,
            ).apply {
                this[DIViewModelFactory.assistedValueKey] = assistedValue
            }
            // Passing vmKey makes the store return the existing instance for the same app and user
            // code, so the factory and extras are used only when no instance exists yet.
            viewModel(
                modelClass = AppDataRequestViewModel::class,
                viewModelStoreOwner = storeOwner,
                key = vmKey,
                factory = screenComponent.diViewModelFactory,
                extras = extras,
            )
        }
    }
    // launchedDirectly and returnUrl both come from the route's deep link flag, and
    // onApprovalCompleted reports the finished approval back to the deep link events.
    AppDataRequestScreen(
        viewModel = vm,
        onBack = remember(navigator) { { navigator.goBack() } },
        onNavigateToEmail = remember(navigator) { { navigator.navigate(OverviewRoutes.EmailManagement) } },
        onNavigateToPhone = remember(navigator) { { navigator.navigate(OverviewRoutes.PhoneManagement) } },
        launchedDirectly = route.fromDeepLink,
        returnUrl = returnUrl,
        onApprovalCompleted = remember(deepLinkEvents) { { deepLinkEvents.notifyApprovalCompleted() } },
    )
}

// The image viewer entry of the overview navigation graph. It builds the
// image viewer view model in the feature scope, then draws the screen with a back action
// that goes to the previous destination.
@Composable
private fun imageViewerContent(
    navigator: Navigator,
    route: OverviewRoutes.ImageViewer,
) {
    // The profile id is both the assisted argument and part of the key, so
    // "overview/image-viewer/P" holds the viewer for profile P only.
    val args = OverviewImageViewerViewModel.Arguments(
        profileId = route.profileId,
    )
    val viewModel: OverviewImageViewerViewModel = injectViewModel(
        assisted = args,
        scope = ViewModelScope.Feature,
        key = "overview/image-viewer/${route.profileId}",
    )
    // The back action pops the viewer entry, remembered per navigator like the other back
    // callbacks.
    val screenOnBack = remember(navigator) { { navigator.goBack() } }
    OverviewImageViewerScreen(
        viewModel = viewModel,
        onBackClick = screenOnBack,
    )
}
