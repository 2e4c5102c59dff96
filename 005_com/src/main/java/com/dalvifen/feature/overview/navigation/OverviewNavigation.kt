package com.dalvifen.feature.overview.navigation

import androidx.navigation3.runtime.EntryProviderScope
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.core.presentation.ui.navigation.state.Route
import com.dalvifen.feature.apps.navigation.AppsRoutes
import com.dalvifen.feature.overview.overview.ui.OverviewNavigation
import com.dalvifen.feature.overview.settings.ui.SettingsActions

/**
 * Registers every OverviewRoutes destination that createOverviewNavigation can push, so each route
 * pushed from here has a matching entry.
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
    // activeProfileId is captured when the entries are registered, so the Overview and
    // Verification screens both get the id passed in here.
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
 * The country code picker is registered together with phone management, so the two routes are
 * always added as a pair.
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
    // Developer settings has no route in this feature and goes through the callback from the
    // caller instead of the navigator.
    override fun navigateToDeveloperSettings() = onNavigateToDeveloperSettings()
    // AppDetail belongs to the apps feature and is not registered by overviewEntries, so it only
    // resolves when the apps entries are added to the same entry provider scope.
    override fun navigateToAppDetail(appId: Uuid) = navigator.navigate(AppsRoutes.AppDetail(appId))
    override fun navigateToAppDataRequest(appId: String, userCode: String, expires: Long) {
        // The caller passes the app id as a String, but the route holds a Uuid, so it is wrapped
        // here before the route is built.
        navigator.navigate(OverviewRoutes.AppDataRequest(Uuid(appId), userCode, expires))
    }
    override fun navigateToImageViewer(profileId: Uuid) = navigator.navigate(OverviewRoutes.ImageViewer(profileId))
}

/**
 * Takes the same developer settings callback as createOverviewNavigation, so both ways in lead to
 * the same place.
 */
fun createSettingsActions(
    navigator: Navigator,
    onNavigateToDeveloperSettings: () -> Unit,
): SettingsActions = object : SettingsActions {
    override fun onBackClick() = navigator.goBack()
    override fun onDeveloperSettingsClick() = onNavigateToDeveloperSettings()
}
