/*
 * Lists the feature flags shown on the developer settings screen.
 */
package com.dalvifen.feature.devsettings.featureflags

public enum class FeatureFlagName {
  LOCAL_OVERRIDE_TEST,

  KMP_KYC_ENABLED,
}
