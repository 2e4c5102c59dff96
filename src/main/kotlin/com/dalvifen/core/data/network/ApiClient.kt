/*
 * Sends one HTTP request per call to the current environment's base URL and hands back the status
 * and body. The environment lambda is read on every call, so a changed environment applies from
 * the next request. Callers decide what each status means and catch NetworkException for an
 * unreachable server.
 */
package com.dalvifen.core.data.network

import com.dalvifen.core.domain.network.ApiEnvironment
import kotlinx.coroutines.future.await
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.io.IOException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

/**
 * Statuses 200 through 299 count as success. body is never null because a null body becomes an
 * empty string.
 */
class ApiResponse(val status: Int, val body: String) {
    val isSuccess: Boolean get() = status in 200..299
}

/** The server could not be reached. */
class NetworkException(cause: Throwable) : IOException(cause.message ?: cause.toString(), cause)

/**
 * HTTP+JSON calls to the server of the chosen [ApiEnvironment]. An unreachable server is a
 * [NetworkException]; any HTTP status comes back as an [ApiResponse].
 */
class ApiClient(private val environment: () -> ApiEnvironment = { ApiEnvironment.DEFAULT }) {
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build()

    suspend fun call(method: String, path: String, body: JsonElement? = null, token: String? = null): ApiResponse {
        // Trailing slashes are trimmed from the base URL because every path starts with one; a
        // base ending in / joined with /images would otherwise give a double slash.
        val request = HttpRequest.newBuilder(URI.create(environment().baseUrl.trimEnd('/') + path))
            .timeout(Duration.ofSeconds(15))
            .header("Content-Type", "application/json")
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it.toString()) } ?: HttpRequest.BodyPublishers.noBody())
            .build()
        // Send and receive failures come out of await as IOException and are rethrown as
        // NetworkException, as is an IllegalArgumentException thrown while sending.
        val response = try {
            http.sendAsync(request, HttpResponse.BodyHandlers.ofString()).await()
        } catch (e: IOException) {
            throw NetworkException(e)
        } catch (e: IllegalArgumentException) {
            throw NetworkException(e)
        }
        return ApiResponse(response.statusCode(), response.body() ?: "")
    }
}
