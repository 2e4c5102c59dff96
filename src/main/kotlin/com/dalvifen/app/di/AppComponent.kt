/*
 * Builds the program's long-lived objects by hand and supplies the onboarding view models.
 * Everything shares one LocalStore. Properties are created in declaration order, so each one can
 * take the properties declared above it as constructor arguments. Account-scoped objects come from
 * accountComponentManager, which builds an AccountComponent from the session, and the signed-in
 * screens' view models come from ScreenComponent, which is created on first use. App puts both
 * view model providers into composition locals, and screens request their view models by class
 * from there.
 */
package com.dalvifen.app.di

import amazon.lastmile.inject.ComDalvifenFeatureOnboardingLinkingDeviceLinkingViewModel_Entry
import amazon.lastmile.inject.ComDalvifenFeatureOnboardingLoginLoginViewModel_Entry
import amazon.lastmile.inject.ComDalvifenFeatureOnboardingProfilesetupProfileSetupViewModel_Entry
import amazon.lastmile.inject.ComDalvifenFeatureOnboardingRegistrationRegistrationViewModel_Entry
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.app.AppInfo
import com.dalvifen.core.data.theme.ThemeRepositoryImpl
import com.dalvifen.core.data.wallet.CardRepositoryImpl
import com.dalvifen.core.data.user.UserStateMonitorImpl
import com.dalvifen.core.common.di.ViewModelEntryProvider
import com.dalvifen.core.crypto.encryption.ProfileEncryptor
import com.dalvifen.core.crypto.keys.DeviceKeyGenerator
import com.dalvifen.core.crypto.signing.MessageSigner
import com.dalvifen.core.crypto.storage.DeviceKeyStorage
import com.dalvifen.core.crypto.storage.DeviceKeyStrengthStore
import com.dalvifen.core.data.auth.AuthRepositoryImpl
import com.dalvifen.core.data.device.DeviceIdentity
import com.dalvifen.core.data.di.AccountComponent
import com.dalvifen.core.data.di.AccountComponentManagerImpl
import com.dalvifen.core.data.linking.DeviceLinkingRepositoryImpl
import com.dalvifen.core.data.local.FileUserDataStore
import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.data.featureflag.FeatureFlagManagerImpl
import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.data.network.ApiEnvironmentRepositoryImpl
import com.dalvifen.core.domain.auth.usecase.GenerateMnemonicUseCase
import com.dalvifen.core.domain.auth.usecase.LoginWithMnemonicUseCase
import com.dalvifen.core.domain.auth.usecase.RegisterAccountUseCase
import com.dalvifen.feature.onboarding.linking.DeviceLinkingCryptoServices
import com.dalvifen.feature.onboarding.linking.DeviceLinkingViewModel
import com.dalvifen.feature.onboarding.linking.DeviceLinkingViewModel_Entry
import com.dalvifen.feature.onboarding.login.LoginViewModel
import com.dalvifen.feature.onboarding.login.LoginViewModel_Entry
import com.dalvifen.feature.onboarding.profilesetup.ProfileSetupViewModel
import com.dalvifen.feature.onboarding.profilesetup.ProfileSetupViewModel_Entry
import com.dalvifen.feature.onboarding.registration.RegistrationViewModel
import com.dalvifen.feature.onboarding.registration.RegistrationViewModel_Entry

/**
 * The app scope, written as kotlin-inject would generate it: singletons built once through their
 * constructors, and the view model entries that the contributed interfaces add to the set.
 */
class AppComponent(
    val store: LocalStore = LocalStore(),
    val dispatchers: DispatcherProvider = DispatcherProvider(),
) : ComDalvifenFeatureOnboardingLoginLoginViewModel_Entry,
    ComDalvifenFeatureOnboardingRegistrationRegistrationViewModel_Entry,
    ComDalvifenFeatureOnboardingProfilesetupProfileSetupViewModel_Entry,
    ComDalvifenFeatureOnboardingLinkingDeviceLinkingViewModel_Entry {

    /**
     * Holds the selected API environment that apiClient reads.
     */
    val environmentRepository = ApiEnvironmentRepositoryImpl(store)
    val featureFlagManager = FeatureFlagManagerImpl(store)
    val themeRepository = ThemeRepositoryImpl(store)
    val cardRepository = CardRepositoryImpl(store)
    val appInfo = AppInfo()
    /**
     * The lambda reads the environment's current value each time the client calls it. Switching
     * environments in developer settings therefore affects later requests without rebuilding the
     * client.
     */
    val apiClient = ApiClient { environmentRepository.environment.value }
    val deviceIdentity = DeviceIdentity(store)
    val userDataStore = FileUserDataStore(store)
    /**
     * Watches userDataStore. App collects its logout events to return to Welcome.
     */
    val userStateMonitor = UserStateMonitorImpl(userDataStore)
    /**
     * Given a session, builds that account's own objects on top of the shared client, store and
     * device identity.
     */
    val accountComponentManager = AccountComponentManagerImpl(userDataStore) { userData ->
        AccountComponent(userData, apiClient, store, userDataStore, deviceIdentity)
    }
    internal val authRepository = AuthRepositoryImpl(apiClient, userDataStore, deviceIdentity)
    /**
     * One set of linking crypto helpers is shared by every DeviceLinkingViewModel, with device
     * keys and their strength kept in the shared store.
     */
    private val deviceLinkingCryptoServices = DeviceLinkingCryptoServices(
        DeviceKeyGenerator(),
        DeviceKeyStorage(store),
        DeviceKeyStrengthStore(store),
        MessageSigner(),
        ProfileEncryptor(),
    )
    private val deviceLinkingRepository = DeviceLinkingRepositoryImpl(apiClient, userDataStore, deviceIdentity)

    /**
     * Created on first read, which happens during App's composition. Its view model factories read
     * this component's properties only when a view model is built.
     */
    val screenComponent by lazy { ScreenComponent(this) }

    /**
     * Each factory builds a new view model on every request. The use cases are new each time but
     * all wrap the one shared authRepository. ViewModelEntryProvider finds an entry by its view
     * model class.
     */
    val viewModelProvider = ViewModelEntryProvider(
        setOf(
            provideLoginViewModel_EntryViewModelEntryMultibinding(
                LoginViewModel_Entry { LoginViewModel(LoginWithMnemonicUseCase(authRepository), dispatchers) },
            ),
            provideRegistrationViewModel_EntryViewModelEntryMultibinding(
                RegistrationViewModel_Entry {
                    // Registration needs both mnemonic generation and account creation, and both
                    // go through the same authRepository.
                    RegistrationViewModel(GenerateMnemonicUseCase(authRepository), RegisterAccountUseCase(authRepository), dispatchers)
                },
            ),
            provideProfileSetupViewModel_EntryViewModelEntryMultibinding(
                ProfileSetupViewModel_Entry { args ->
                    ProfileSetupViewModel(args, userDataStore, dispatchers, accountComponentManager)
                },
            ),
            provideDeviceLinkingViewModel_EntryViewModelEntryMultibinding(
                DeviceLinkingViewModel_Entry { args ->
                    DeviceLinkingViewModel(args, deviceLinkingCryptoServices, deviceLinkingRepository, userDataStore, dispatchers)
                },
            ),
        ),
    )
}
