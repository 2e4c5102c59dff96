/*
 * Keeps feature flag overrides in memory and in a JSON map from each flag's key string to its
 * value. Stored keys that match no FeatureFlag are dropped on load, and a flag without an override
 * falls back to its default.
 */
package com.dalvifen.core.data.featureflag

import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.domain.featureflag.FeatureFlag
import com.dalvifen.core.domain.featureflag.FeatureFlagManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** Overrides kept in `feature-flags.json`, by flag key. */
class FeatureFlagManagerImpl(private val store: LocalStore) : FeatureFlagManager {
    private val serializer = MapSerializer(String.serializer(), Boolean.serializer())
    private val state = MutableStateFlow(
        store.read(FILE, serializer).orEmpty().mapNotNull { (key, value) ->
            FeatureFlag.entries.find { it.key == key }?.let { it to value }
        }.toMap(),
    )
    override val overrides: StateFlow<Map<FeatureFlag, Boolean>> = state.asStateFlow()

    /**
     * An override wins even when it equals the default.
     */
    override suspend fun getEffectiveValue(flag: FeatureFlag): Boolean = state.value[flag] ?: flag.defaultValue

    override suspend fun setOverride(flag: FeatureFlag, enabled: Boolean) {
        // Setting a flag that already has an override replaces its value.
        val updated = state.value + (flag to enabled)
        // The file is written before the state changes, so observers keep the old values if the
        // write throws.
        store.write(FILE, serializer, updated.mapKeys { it.key.key })
        state.value = updated
    }

    private companion object {
        const val FILE = "feature-flags.json"
    }
}
