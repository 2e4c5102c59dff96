package com.dalvifen.feature.overview.personaldata.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onNavigateToPhoneManagement with zero arguments, matching () -> Unit. The
 * name and signature strings identify the method.
 */
private class PhoneManagementNavigationAction(
    receiver: PersonalDataNavigation,
) : FunctionReferenceImpl(
        0,
        receiver,
        PersonalDataNavigation::class.java,
        "onNavigateToPhoneManagement",
        "onNavigateToPhoneManagement()V",
        0,
    ),
    () -> Unit {
    override fun invoke() {
        (receiver as PersonalDataNavigation).onNavigateToPhoneManagement()
    }
}
