/*
 * Session-scoped dependency contracts. AccountComponentManager publishes the account's
 * AccountDependencies, or null while no session is open. Those dependencies include a
 * ProfileComponentManager, which tracks the active profile and is switched or destroyed as
 * profiles change.
 */
package com.dalvifen.core.domain.di

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.account.repository.AccountRepository
import com.dalvifen.core.domain.backup.SyncEngine
import com.dalvifen.core.domain.mfa.repository.MfaRepository
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.coroutines.flow.StateFlow

/** What lives as long as one account's session. */
interface AccountDependencies {
    val userData: UserData
    val profileRepository: ProfileRepository
    val accountRepository: AccountRepository
    val mfaRepository: MfaRepository
    val profileComponentManager: ProfileComponentManager
    val syncEngine: SyncEngine
}

/** Builds and drops the account component as sessions open and close. */
interface AccountComponentManager {
    /**
     * Collect this to react to sessions opening and closing; getAccountComponent reads the current
     * value once.
     */
    val accountComponentFlow: StateFlow<AccountDependencies?>
    fun getAccountComponent(): AccountDependencies?
}

/** Holds which profile's screens are live. */
interface ProfileComponentManager {
    fun getActiveProfileId(): Uuid?
    suspend fun switchToProfile(profileId: Uuid): Boolean
    fun destroyComponent()
}
