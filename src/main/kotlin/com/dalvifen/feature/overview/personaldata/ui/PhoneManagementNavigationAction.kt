package com.dalvifen.feature.overview.personaldata.ui


/**
 * Bound reference to onNavigateToPhoneManagement with zero arguments, matching () -> Unit.
 */
private class PhoneManagementNavigationAction(
    private val receiver: PersonalDataNavigation,
) : () -> Unit {
    override fun invoke() {
        receiver.onNavigateToPhoneManagement()
    }
}
