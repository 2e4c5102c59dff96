package com.dalvifen.feature.overview.settings.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [SettingsContentActions.onBackClick].
 */
private class SettingsContentOnBackClickReference(
    private val receiver: SettingsContentActions,
) : FunctionReferenceImpl(
    0,
    receiver,
    SettingsContentActions::class.java,
    "onBackClick",
    "onBackClick()V",
    0,
), () -> Unit {
    /**
     * Calls onBackClick on the captured receiver, so this works as a plain () -> Unit.
     */
    override fun invoke() {
        receiver.onBackClick()
    }
}
