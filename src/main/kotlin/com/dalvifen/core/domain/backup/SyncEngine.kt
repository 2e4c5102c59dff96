package com.dalvifen.core.domain.backup

/** Brings this device's copy of the account's data up to date with the server. */
interface SyncEngine {
    suspend fun startSync()
}
