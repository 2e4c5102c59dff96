package com.dalvifen.feature.devsettings.featureflags.ui

/**
 * Discriminates the kinds of items rendered in the feature flags list.
 */
internal enum class FeatureFlagsListContentType {
    /** The search text field. */
    Search,

    /** The "no results" message shown when the search query matches nothing. */
    EmptySearchResult,

    /** A single feature flag row. */
    Flag,
}
