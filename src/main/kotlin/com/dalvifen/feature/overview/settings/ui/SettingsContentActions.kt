/*
 * Callbacks SettingsContent needs: back-button visibility and click, plus one entry point that
 * forwards user intents.
 */
package com.dalvifen.feature.overview.settings.ui

import com.dalvifen.feature.overview.settings.SettingsContract

/**
 * Per-screen actions for [SettingsContent].
 *
 * @see SettingsContent
 */
internal interface SettingsContentActions {
    val showBackButton: Boolean

    fun onIntent(intent: SettingsContract.SettingsIntent)

    fun onBackClick()
}
