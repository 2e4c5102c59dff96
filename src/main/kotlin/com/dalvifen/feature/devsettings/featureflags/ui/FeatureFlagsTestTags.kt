package com.dalvifen.feature.devsettings.featureflags.ui

/**
 * `testTag` constants for the Feature Flags screen.
 *
 * - [FLAG_ROW_PREFIX] — prefix for the tag of a single flag row
 * - [FLAG_TOGGLE_PREFIX] — prefix for the tag of that row's toggle
 */
internal object FeatureFlagsTestTags {
    const val LIST = "feature_flags_list"
    const val SEARCH_FIELD = "feature_flags_search_field"
    /**
     * The two prefixes differ so a row's tag and its toggle's tag never match.
     */
    const val FLAG_ROW_PREFIX = "feature_flags_row_"
    const val FLAG_TOGGLE_PREFIX = "feature_flags_toggle_"
}
