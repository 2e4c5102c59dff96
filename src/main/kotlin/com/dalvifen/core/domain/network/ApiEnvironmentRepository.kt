/*
 * Holds the chosen API environment as a StateFlow; setEnvironment changes it.
 */
package com.dalvifen.core.domain.network

import kotlinx.coroutines.flow.StateFlow

/** The chosen [ApiEnvironment], kept across restarts. */
interface ApiEnvironmentRepository {
    val environment: StateFlow<ApiEnvironment>

    suspend fun setEnvironment(environment: ApiEnvironment)
}
