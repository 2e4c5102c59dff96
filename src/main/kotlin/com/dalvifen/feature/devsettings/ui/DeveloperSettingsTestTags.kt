/*
 * Constant test-tag strings for finding developer settings UI elements in tests.
 */
package com.dalvifen.feature.devsettings.ui

internal object DeveloperSettingsTestTags {
    const val ENVIRONMENT_SELECTOR = "developer_settings_environment_selector"
    const val FEATURE_FLAGS_ENTRY = "developer_settings_feature_flags_entry"
}
