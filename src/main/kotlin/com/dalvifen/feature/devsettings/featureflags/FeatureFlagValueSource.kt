/*
 * Tells whether a flag's effective value is its default or a local override.
 */
package com.dalvifen.feature.devsettings.featureflags

public enum class FeatureFlagValueSource {
  DEFAULT,
  LOCAL_OVERRIDE,
}
