/*
 * Display data for one flag: its key, default value, effective value and value source.
 */
package com.dalvifen.feature.devsettings.featureflags

public data class FeatureFlagUiModel(
  val key: String,
  val name: FeatureFlagName,
  val defaultValue: Boolean,
  val effectiveValue: Boolean,
  val valueSource: FeatureFlagValueSource,
)
