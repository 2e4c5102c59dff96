/*
 * Feature switches: each flag has a stored key and a default, and FeatureFlagManager holds the
 * local overrides.
 */
package com.dalvifen.core.domain.featureflag

import kotlinx.coroutines.flow.StateFlow

/** A switch of the program, with its default; a local override on this device wins. */
enum class FeatureFlag(val key: String, val defaultValue: Boolean) {
    LocalOverrideTest("local_override_test", false),
    KmpKycEnabled("kmp_kyc_enabled", true),
}

interface FeatureFlagManager {
    /** The local overrides; a flag without one takes its default. */
    val overrides: StateFlow<Map<FeatureFlag, Boolean>>

    /**
     * The override when one is set, else the flag's defaultValue.
     */
    suspend fun getEffectiveValue(flag: FeatureFlag): Boolean

    suspend fun setOverride(flag: FeatureFlag, enabled: Boolean)
}
