/*
 * Sync contract: startSync runs a sync, and observeSyncStatus reports SYNCED or PENDING.
 */
package com.dalvifen.core.domain.backup

import kotlinx.coroutines.flow.Flow

enum class SyncStatus { SYNCED, PENDING }

/** Brings this device's copy of the account's data up to date with the server. */
interface SyncEngine {
    suspend fun startSync()

    /** PENDING while a sync runs or the last one failed. */
    fun observeSyncStatus(): Flow<SyncStatus>
}
