/*
 * Supplies the view models of the signed-in screens, building each one from the app component's
 * singletons and the active account's repositories. App provides viewModelProvider as the screen
 * component factory, so a screen that asks for one of these classes runs the matching factory
 * below. The session and the account are read through getters at that moment, not stored. A view
 * model is therefore bound to whatever profile is active when it is built, and building one with
 * no profile or no account session throws.
 */
package com.dalvifen.app.di

import amazon.lastmile.inject.ComDalvifenFeatureAccountsOverviewProfilesViewModel_Entry
import amazon.lastmile.inject.ComDalvifenFeatureAppsAppsAppsViewModel_Entry
import amazon.lastmile.inject.ComDalvifenFeatureAppsDetailAppDetailViewModel_Entry
import amazon.lastmile.inject.ComDalvifenFeatureAppsImageviewerAppImageViewerViewModel_Entry
import com.dalvifen.feature.apps.apps.AppsViewModel
import com.dalvifen.feature.apps.apps.AppsViewModel_Entry
import com.dalvifen.feature.apps.detail.AppDetailViewModel
import com.dalvifen.feature.apps.detail.AppDetailViewModel_Entry
import com.dalvifen.feature.apps.imageviewer.AppImageViewerViewModel
import com.dalvifen.feature.apps.imageviewer.AppImageViewerViewModel_Entry
import amazon.lastmile.inject.ComDalvifenFeatureDevsettingsDeveloperSettingsViewModel_Entry
import amazon.lastmile.inject.ComDalvifenFeatureDevsettingsFeatureflagsFeatureFlagsViewModel_Entry
import com.dalvifen.core.common.di.ViewModelEntryProvider
import com.dalvifen.core.data.di.AccountComponent
import com.dalvifen.core.domain.session.usecase.GetSessionsByAppUseCase
import com.dalvifen.core.domain.session.usecase.ObserveSessionGroupsUseCase
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.core.common.time.TimeProvider
import com.dalvifen.core.data.qrscannng.ZeroQrCodeParser
import com.dalvifen.core.domain.app.usecase.GetPrePopulatedFieldValueUseCase
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestViewModel
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestViewModel_Entry
import com.dalvifen.feature.accounts.overview.ProfilesViewModel
import com.dalvifen.feature.accounts.overview.ProfilesViewModel_Entry
import com.dalvifen.feature.overview.email.EmailManagementViewModel
import com.dalvifen.feature.overview.imageviewer.OverviewImageViewerViewModel
import com.dalvifen.feature.overview.imageviewer.OverviewImageViewerViewModel_Entry
import com.dalvifen.feature.overview.overview.OverviewViewModel
import com.dalvifen.feature.overview.overview.OverviewViewModel_Entry
import kotlin.time.Clock
import com.dalvifen.feature.overview.email.EmailManagementViewModel_Entry
import com.dalvifen.feature.overview.email.verification.EmailVerificationViewModel
import com.dalvifen.feature.overview.email.verification.EmailVerificationViewModel_Entry
import com.dalvifen.feature.overview.linkeddevices.LinkedDevicesViewModel
import com.dalvifen.feature.overview.personaldata.PersonalDataViewModel
import com.dalvifen.feature.overview.personaldata.PersonalDataViewModel_Entry
import com.dalvifen.feature.overview.phone.PhoneNumberManagementViewModel
import com.dalvifen.feature.overview.phone.PhoneNumberManagementViewModel_Entry
import com.dalvifen.feature.overview.linkeddevices.LinkedDevicesViewModel_Entry
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsViewModel
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsViewModel_Entry
import com.dalvifen.feature.overview.sessions.detail.SessionDetailViewModel
import com.dalvifen.feature.overview.sessions.detail.SessionDetailViewModel_Entry
import com.dalvifen.feature.overview.wallet.WalletViewModel
import com.dalvifen.feature.overview.wallet.WalletViewModel_Entry
import com.dalvifen.feature.devsettings.DeveloperSettingsViewModel
import com.dalvifen.feature.devsettings.DeveloperSettingsViewModel_Entry
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagsViewModel
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagsViewModel_Entry
import com.dalvifen.feature.overview.settings.SettingsViewModel
import com.dalvifen.feature.overview.settings.SettingsViewModel_Entry

/**
 * The screen scope, written as kotlin-inject would generate it: the view models of the screens,
 * built from the app scope's singletons.
 */
class ScreenComponent(private val app: AppComponent) :
    ComDalvifenFeatureAccountsOverviewProfilesViewModel_Entry,
    ComDalvifenFeatureAppsAppsAppsViewModel_Entry,
    ComDalvifenFeatureAppsDetailAppDetailViewModel_Entry,
    ComDalvifenFeatureAppsImageviewerAppImageViewerViewModel_Entry,
    ComDalvifenFeatureDevsettingsDeveloperSettingsViewModel_Entry,
    ComDalvifenFeatureDevsettingsFeatureflagsFeatureFlagsViewModel_Entry {

    /** The session of the active profile, read when a screen's view model is built. */
    private val userData: UserData.AccountWithProfile
        get() = app.userDataStore.getUserData() as? UserData.AccountWithProfile ?: error("No active profile")

    /**
     * Asks the manager again on every read, so a factory that reads it several times calls
     * getAccountComponent each time. Without an account session, every view model here that needs
     * an account repository throws instead of being built.
     */
    private val account: AccountComponent
        get() = app.accountComponentManager.getAccountComponent() ?: error("No account session")

    /**
     * A set with one entry per view model class; lookup takes the first entry whose class matches.
     * Factories that take args receive the screen's assisted argument, and the others ignore it.
     * Dispatchers, feature flags, the theme and the environment come from the app scope and
     * outlive any profile. The repositories come from the AccountComponent built for the current
     * session.
     */
    val viewModelProvider = ViewModelEntryProvider(
        setOf(
            provideDeveloperSettingsViewModel_EntryViewModelEntryMultibinding(
                DeveloperSettingsViewModel_Entry { DeveloperSettingsViewModel(app.environmentRepository, app.dispatchers) },
            ),
            provideFeatureFlagsViewModel_EntryViewModelEntryMultibinding(
                FeatureFlagsViewModel_Entry { FeatureFlagsViewModel(app.featureFlagManager, app.dispatchers) },
            ),
            provideProfilesViewModel_EntryViewModelEntryMultibinding(
                ProfilesViewModel_Entry { ProfilesViewModel(account, app.userDataStore, app.dispatchers) },
            ),
            provideAppsViewModel_EntryViewModelEntryMultibinding(AppsViewModel_Entry { AppsViewModel(account.appsRepository, userData) }),
            provideAppDetailViewModel_EntryViewModelEntryMultibinding(
                AppDetailViewModel_Entry { args -> AppDetailViewModel(args, account.appsRepository, account.sessionRepository, userData) },
            ),
            provideAppImageViewerViewModel_EntryViewModelEntryMultibinding(
                AppImageViewerViewModel_Entry { args -> AppImageViewerViewModel(args, account.appsRepository, userData) },
            ),
            AppDataRequestViewModel_Entry { args ->
                AppDataRequestViewModel(
                    args, account.appsRepository, account.profileRepository, account.kycRepository, account.mfaRepository,
                    GetPrePopulatedFieldValueUseCase(), app.dispatchers, TimeProvider(), userData,
                )
            },
            SettingsViewModel_Entry { SettingsViewModel(app.userStateMonitor, app.dispatchers, app.appInfo, app.themeRepository) },
            ActiveSessionsViewModel_Entry {
                // The view model receives sessionRepository twice: wrapped in the observing use
                // case and on its own. Both are read from account while this one view model is
                // being built.
                ActiveSessionsViewModel(userData, ObserveSessionGroupsUseCase(account.sessionRepository), app.dispatchers, account.sessionRepository)
            },
            SessionDetailViewModel_Entry { args ->
                SessionDetailViewModel(args, userData, GetSessionsByAppUseCase(account.sessionRepository), account.sessionRepository)
            },
            LinkedDevicesViewModel_Entry { LinkedDevicesViewModel(account.deviceRepository, app.dispatchers) },
            PersonalDataViewModel_Entry { PersonalDataViewModel(userData, account.profileRepository) },
            EmailManagementViewModel_Entry { EmailManagementViewModel(userData, account.profileRepository, account.emailVerificationRepository) },
            EmailVerificationViewModel_Entry { args -> EmailVerificationViewModel(args, account.emailVerificationRepository, userData) },
            PhoneNumberManagementViewModel_Entry { args -> PhoneNumberManagementViewModel(args, userData, account.profileRepository) },
            OverviewViewModel_Entry { args ->
                OverviewViewModel(
                    args, app.dispatchers, ZeroQrCodeParser(Clock.System), account.profileRepository, account.kycRepository,
                    app.featureFlagManager, account.syncEngine,
                )
            },
            OverviewImageViewerViewModel_Entry { args -> OverviewImageViewerViewModel(args, account.profileRepository) },
            WalletViewModel_Entry { WalletViewModel(userData, app.cardRepository, account.profileRepository, app.dispatchers) },
        ),
    )
}
