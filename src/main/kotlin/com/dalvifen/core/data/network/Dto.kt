/*
 * Request and response bodies for the server's JSON API. ApiClient's Json encodes and decodes
 * them, and each property name is its JSON key.
 */
package com.dalvifen.core.data.network

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(val publicKey: String, val deviceId: String, val deviceName: String)

@Serializable
data class LoginRequest(val publicKey: String, val timestamp: Long, val signature: String, val deviceId: String, val deviceName: String)

@Serializable
data class SessionResponse(val accountId: String, val accessToken: String, val refreshToken: String)

@Serializable
data class CreateProfileRequest(val id: String, val name: String, val isDefault: Boolean)

@Serializable
data class ProvisionMfaRequest(val name: String)

/**
 * secret is the Base64 text that MfaRepositoryImpl stores and later decodes into the HMAC key.
 */
@Serializable
data class ProvisionMfaResponse(val secret: String)
