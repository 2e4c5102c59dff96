/*
 * Registers or logs in an account from its recovery phrase and stores the returned session when
 * the call succeeds. register and login differ only in the request they send: register posts the
 * derived public key with this device's id and name, and login posts a signed, time-stamped
 * message. Both run through authenticate, which validates the phrase, derives the keys, maps
 * network failures and HTTP statuses to an AuthResult and writes the session to the UserDataStore.
 */
package com.dalvifen.core.data.auth

import co.touchlab.kermit.Logger
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.data.device.DeviceIdentity
import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.data.network.LoginRequest
import com.dalvifen.core.data.network.NetworkException
import com.dalvifen.core.data.network.RegisterRequest
import com.dalvifen.core.data.network.SessionResponse
import com.dalvifen.core.domain.auth.AuthRepository
import com.dalvifen.core.domain.auth.model.AuthResult
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.core.domain.user.data.UserDataStore
import kotlinx.serialization.json.encodeToJsonElement

class AuthRepositoryImpl(
    private val api: ApiClient,
    private val userDataStore: UserDataStore,
    private val device: DeviceIdentity,
) : AuthRepository {
    private val logger = Logger.withTag("AuthRepository")

    override fun generateMnemonic(): List<String> = AccountKeys.generateMnemonic()

    override suspend fun register(mnemonic: List<String>): AuthResult<UserData> = authenticate(mnemonic, isNewAccount = true) { keys ->
        api.call("POST", "/accounts", api.json.encodeToJsonElement(RegisterRequest(keys.publicKey, device.id, device.name)))
    }

    override suspend fun login(mnemonic: List<String>): AuthResult<UserData> = authenticate(mnemonic, isNewAccount = false) { keys ->
        // The signed time stamp proves the phrase is known without sending it.
        val timestamp = System.currentTimeMillis()
        // The signed text joins a fixed prefix, the Base64 public key and the time in milliseconds
        // with colons, as in login:<key>:<millis>, and the same string must be rebuilt to verify
        // the signature.
        val signature = keys.sign("login:${keys.publicKey}:$timestamp")
        api.call("POST", "/auth/login", api.json.encodeToJsonElement(LoginRequest(keys.publicKey, timestamp, signature, device.id, device.name)))
    }

    private suspend fun authenticate(
        mnemonic: List<String>,
        isNewAccount: Boolean,
        request: suspend (AccountKeys) -> com.dalvifen.core.data.network.ApiResponse,
    ): AuthResult<UserData> {
        // An invalid phrase fails before any key is derived or any request is sent.
        if (!AccountKeys.isValid(mnemonic)) return AuthResult.Failure.InvalidMnemonic
        val response = try {
            request(AccountKeys.fromMnemonic(mnemonic))
        } catch (e: NetworkException) {
            logger.e(e) { "Server unreachable" }
            return AuthResult.Failure.NetworkError
        }
        return when {
            response.isSuccess -> {
                val session = api.json.decodeFromString(SessionResponse.serializer(), response.body)
                // isNewAccount records whether the session came from register or from login.
                val userData = UserData.AccountOnly(Uuid.parse(session.accountId), session.accessToken, session.refreshToken, isNewAccount)
                // The session is stored before Success is returned, so observers of the store see
                // it first.
                userDataStore.set(userData)
                AuthResult.Success(userData)
            }
            // 409 and 404 are read the same way for both calls; any other status keeps its code
            // and body in the Unknown message.
            response.status == 409 -> AuthResult.Failure.UserAlreadyExists
            response.status == 404 -> AuthResult.Failure.AccountNotFound
            else -> AuthResult.Failure.Unknown("HTTP ${response.status}: ${response.body}")
        }
    }
}
