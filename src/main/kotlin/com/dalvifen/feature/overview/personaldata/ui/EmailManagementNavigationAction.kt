package com.dalvifen.feature.overview.personaldata.ui


/**
 * Bound reference to onNavigateToEmailManagement with zero arguments, matching () -> Unit.
 */
private class EmailManagementNavigationAction(
    private val receiver: PersonalDataNavigation,
) : () -> Unit {
    override fun invoke() {
        receiver.onNavigateToEmailManagement()
    }
}
