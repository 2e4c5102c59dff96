/*
 * Persists the chosen ApiEnvironment in its own file and exposes it as a StateFlow read once from
 * that file at construction, falling back when the file is absent.
 */
package com.dalvifen.core.data.network

import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.domain.network.ApiEnvironment
import com.dalvifen.core.domain.network.ApiEnvironmentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The environment in `environment.json`; [ApiEnvironment.DEFAULT] until one is chosen. */
class ApiEnvironmentRepositoryImpl(private val store: LocalStore) : ApiEnvironmentRepository {
    private val state = MutableStateFlow(store.read(FILE, ApiEnvironment.serializer()) ?: ApiEnvironment.DEFAULT)
    override val environment: StateFlow<ApiEnvironment> = state.asStateFlow()

    /**
     * The file is written before the flow is updated, so a failed write leaves the flow on the old
     * environment.
     */
    override suspend fun setEnvironment(environment: ApiEnvironment) {
        store.write(FILE, ApiEnvironment.serializer(), environment)
        state.value = environment
    }

    private companion object {
        const val FILE = "environment.json"
    }
}
