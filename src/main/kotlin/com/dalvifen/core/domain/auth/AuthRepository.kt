/*
 * Contract for recovery-phrase accounts: make a phrase, register it or log in with it, each result
 * an AuthResult.
 */
package com.dalvifen.core.domain.auth

import com.dalvifen.core.domain.auth.model.AuthResult
import com.dalvifen.core.domain.user.data.UserData

/**
 * The account's keys come from the recovery phrase; the phrase itself never leaves the device.
 * A successful register or login stores the session.
 */
interface AuthRepository {
    /**
     * Not a suspend function, so callers may invoke it outside a coroutine.
     */
    fun generateMnemonic(): List<String>
    suspend fun register(mnemonic: List<String>): AuthResult<UserData>
    suspend fun login(mnemonic: List<String>): AuthResult<UserData>
}
