package com.dalvifen.feature.overview.personaldata.ui


/**
 * Bound reference to onBackClick with zero arguments, matching () -> Unit.
 */
private class BackClickNavigationAction(
    private val receiver: PersonalDataNavigation,
) : () -> Unit {
    override fun invoke() {
        receiver.onBackClick()
    }
}
