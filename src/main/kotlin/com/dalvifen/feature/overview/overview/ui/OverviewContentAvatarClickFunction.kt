/*
 * Turns OverviewContentActions.onAvatarClick into a no-argument function by forwarding each call.
 */
package com.dalvifen.feature.overview.overview.ui

private class OverviewContentAvatarClickFunction(
    private val receiver: OverviewContentActions,
) : Function0<Unit> {
    override fun invoke() = receiver.onAvatarClick()
}
