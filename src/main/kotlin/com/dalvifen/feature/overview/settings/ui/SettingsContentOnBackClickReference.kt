/*
 * Adapts a SettingsContentActions into a no-argument function that forwards each call to its
 * onBackClick.
 */
package com.dalvifen.feature.overview.settings.ui


/**
 * Bound reference to [SettingsContentActions.onBackClick].
 */
private class SettingsContentOnBackClickReference(
    private val receiver: SettingsContentActions,
) : () -> Unit {
    override fun invoke() {
        receiver.onBackClick()
    }
}
