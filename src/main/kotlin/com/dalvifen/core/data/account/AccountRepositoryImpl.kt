/*
 * Keeps the accounts and each one's active profile as a single JSON list. Every call rereads the
 * file, and every write replaces the whole list.
 */
package com.dalvifen.core.data.account

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.domain.account.model.Account
import com.dalvifen.core.domain.account.repository.AccountRepository
import kotlinx.serialization.builtins.ListSerializer

/** The accounts used on this device, each with its active profile, in `accounts.json`. */
class AccountRepositoryImpl(private val store: LocalStore) : AccountRepository {
    private val serializer = ListSerializer(Account.serializer())

    override suspend fun getAccountById(accountId: Uuid): Account? = accounts().find { it.id == accountId }

    /**
     * Drops any entry with this id and appends a fresh one, so the account ends up with a single
     * entry at the end of the list; the result is always true.
     */
    override suspend fun setActiveProfile(accountId: Uuid, profileId: Uuid): Boolean {
        store.write(FILE, serializer, accounts().filter { it.id != accountId } + Account(accountId, profileId))
        return true
    }

    /**
     * A missing file reads as no accounts.
     */
    private fun accounts(): List<Account> = store.read(FILE, serializer).orEmpty()

    private companion object {
        const val FILE = "accounts.json"
    }
}
