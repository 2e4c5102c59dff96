/*
 * Reads a feature flag's value in composition from the manager's override map, and recomposes when
 * the overrides change.
 */
package com.dalvifen.core.presentation.ui.featureflag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import com.dalvifen.core.domain.featureflag.FeatureFlag
import com.dalvifen.core.domain.featureflag.FeatureFlagManager

val LocalFeatureFlagManager = staticCompositionLocalOf<FeatureFlagManager> { error("No FeatureFlagManager") }

class FeatureFlagState(val enabled: Boolean)

/** The flag's effective value, following its local override. */
@Composable
fun rememberFeatureFlagState(flag: FeatureFlag): FeatureFlagState {
    val overrides by LocalFeatureFlagManager.current.overrides.collectAsState()
    /**
     * No entry for the flag means no override, so its default applies; an override of false wins
     * over a true default.
     */
    return FeatureFlagState(overrides[flag] ?: flag.defaultValue)
}
