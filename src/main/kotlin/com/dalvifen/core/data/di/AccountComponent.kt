/*
 * Builds and switches the per-account object graph. AccountComponentManagerImpl watches the stored
 * session and creates a new AccountComponent whenever the account id changes, dropping it when the
 * session goes away. Each component wires the account's repositories to one ApiClient and
 * LocalStore and hands them a session lambda that reads the freshest tokens.
 * ProfileComponentManagerImpl holds the active profile id, and the component's SyncEngine reports
 * progress while profiles reload.
 */
package com.dalvifen.core.data.di

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.data.app.AppsRepositoryImpl
import com.dalvifen.core.data.kyc.KycRepositoryImpl
import com.dalvifen.core.data.account.AccountRepositoryImpl
import com.dalvifen.core.data.device.DeviceIdentity
import com.dalvifen.core.data.device.DeviceRepositoryImpl
import com.dalvifen.core.data.email.EmailVerificationRepositoryImpl
import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.data.mfa.MfaRepositoryImpl
import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.data.profile.ProfileRepositoryImpl
import com.dalvifen.core.data.session.SessionRepositoryImpl
import com.dalvifen.core.domain.account.repository.AccountRepository
import com.dalvifen.core.domain.backup.SyncEngine
import com.dalvifen.core.domain.backup.SyncStatus
import kotlinx.coroutines.flow.Flow
import com.dalvifen.core.domain.di.AccountComponentManager
import com.dalvifen.core.domain.di.AccountDependencies
import com.dalvifen.core.domain.di.ProfileComponentManager
import com.dalvifen.core.domain.mfa.repository.MfaRepository
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.core.domain.user.data.UserDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** One account's session scope, as the account component would be generated. */
class AccountComponent(
    override val userData: UserData,
    api: ApiClient,
    store: LocalStore,
    userDataStore: UserDataStore,
    deviceIdentity: DeviceIdentity,
) : AccountDependencies {
    /** The latest tokens of this account's session. */
    private val session: () -> UserData = { userDataStore.getUserData()?.takeIf { it.accountId == userData.accountId } ?: userData }
    /**
     * The file name is fixed, so every component reads and writes the same accounts.json.
     */
    override val accountRepository: AccountRepository = AccountRepositoryImpl(store)
    /**
     * The email and KYC repositories below receive this same instance and refresh or edit its
     * profiles after their server calls.
     */
    override val profileRepository = ProfileRepositoryImpl(api, store, session, accountRepository)
    override val mfaRepository: MfaRepository = MfaRepositoryImpl(api, store, session)
    /**
     * Built from the session captured at construction, not from the session lambda.
     */
    override val profileComponentManager = ProfileComponentManagerImpl(userData)
    val sessionRepository = SessionRepositoryImpl(api, session)
    val deviceRepository = DeviceRepositoryImpl(api, deviceIdentity, session)
    val emailVerificationRepository = EmailVerificationRepositoryImpl(api, session, profileRepository)
    val kycRepository = KycRepositoryImpl(api, session, profileRepository)
    val appsRepository = AppsRepositoryImpl(api, session)
    /**
     * Sync status lives only in memory and starts as SYNCED for each new component.
     */
    override val syncEngine: SyncEngine = object : SyncEngine {
        private val status = MutableStateFlow(SyncStatus.SYNCED)

        /** Refreshes the account's profiles; a failure leaves the status PENDING and is thrown. */
        override suspend fun startSync() {
            status.value = SyncStatus.PENDING
            profileRepository.getProfiles()
            status.value = SyncStatus.SYNCED
        }

        override fun observeSyncStatus(): Flow<SyncStatus> = status.asStateFlow()
    }
}

/** Which profile is active; the profile's screens are built for it. */
class ProfileComponentManagerImpl(userData: UserData) : ProfileComponentManager {
    /**
     * Null unless the session already names a profile.
     */
    private val activeProfile = MutableStateFlow((userData as? UserData.AccountWithProfile)?.profileId)
    val activeProfileIdFlow: StateFlow<Uuid?> = activeProfile.asStateFlow()

    override fun getActiveProfileId(): Uuid? = activeProfile.value

    override suspend fun switchToProfile(profileId: Uuid): Boolean {
        // Always succeeds; the id is not checked against the account's profiles.
        activeProfile.value = profileId
        return true
    }

    override fun destroyComponent() {
        // Clears only the active profile; the account component itself stays.
        activeProfile.value = null
    }
}

/**
 * Follows the stored session: a session of another account gets a new [AccountComponent], and no
 * session none.
 */
class AccountComponentManagerImpl(
    private val userDataStore: UserDataStore,
    private val create: (UserData) -> AccountComponent,
) : AccountComponentManager {
    /**
     * Starts from the session present at construction, before the flow subscription below begins.
     */
    private val component = MutableStateFlow(userDataStore.getUserData()?.let(create))
    override val accountComponentFlow: StateFlow<AccountComponent?> = component.asStateFlow()

    /**
     * Account ids are compared, not whole sessions, so a token refresh for the same account keeps
     * the component. A null session on both sides compares equal and changes nothing, while a
     * different account replaces the component.
     */
    init {
        // Unconfined: the component follows in the same call that stores the session.
        userDataStore.userDataFlow.onEach { userData ->
            if (userData?.accountId != component.value?.userData?.accountId) component.value = userData?.let(create)
        }.launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined))
    }

    /**
     * Returns the same value accountComponentFlow holds.
     */
    override fun getAccountComponent(): AccountComponent? = component.value
}
