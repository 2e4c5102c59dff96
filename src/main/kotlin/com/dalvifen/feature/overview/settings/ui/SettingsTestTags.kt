/*
 * Constant tags for finding the theme section, its field, each theme choice, and the developer
 * settings section and button in UI tests.
 */
package com.dalvifen.feature.overview.settings.ui

/**
 * Test tags for [SettingsContent].
 */
object SettingsTestTags {
    const val THEME_SECTION = "settings_theme_section"
    const val THEME_FIELD = "settings_theme_field"
    const val THEME_OPTION_LIGHT = "settings_theme_option_light"
    const val THEME_OPTION_DARK = "settings_theme_option_dark"
    const val THEME_OPTION_AUTOMATIC = "settings_theme_option_automatic"
    const val DEVELOPER_SETTINGS_SECTION = "settings_developer_settings_section"
    const val DEVELOPER_SETTINGS_BUTTON = "settings_developer_settings_button"
}
