/*
 * Contract for reading an account by id and changing its active profile, the setter reporting
 * success as a Boolean.
 */
package com.dalvifen.core.domain.account.repository

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.account.model.Account

/** The accounts known on this device and the profile each has active. */
interface AccountRepository {
    suspend fun getAccountById(accountId: Uuid): Account?
    suspend fun setActiveProfile(accountId: Uuid, profileId: Uuid): Boolean
}
