/*
 * Server environments, each with a base URL taken from a system property or its default.
 */
package com.dalvifen.core.domain.network

/**
 * The server the data layer talks to. Each URL is a system property; only LOCAL has a default,
 * the stand-in server on this machine.
 */
@kotlinx.serialization.Serializable
enum class ApiEnvironment(private val property: String, private val defaultUrl: String) {
    LOCAL("dalvifen.api.local", "http://localhost:8080"),
    STAGING("dalvifen.api.staging", "https://staging.dalvifen.invalid"),
    PRODUCTION("dalvifen.api.production", "https://api.dalvifen.invalid");

    /**
     * Read on each access, so a property set at runtime applies the next time.
     */
    val baseUrl: String get() = System.getProperty(property) ?: defaultUrl

    companion object {
        val DEFAULT = LOCAL
    }
}
