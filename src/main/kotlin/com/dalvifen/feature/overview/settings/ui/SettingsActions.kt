package com.dalvifen.feature.overview.settings.ui

/**
 * Screen-level actions for [SettingsScreen].
 *
 * @see SettingsScreen
 */
interface SettingsActions {
    /**
     * Only onBackClick is required; the back button shows by default.
     */
    val showBackButton: Boolean get() = true

    fun onBackClick()

    fun onDeveloperSettingsClick() {}
}
