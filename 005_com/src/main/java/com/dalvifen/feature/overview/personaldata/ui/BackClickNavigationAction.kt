package com.dalvifen.feature.overview.personaldata.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onBackClick with zero arguments, matching () -> Unit. The name and signature
 * strings identify the method.
 */
private class BackClickNavigationAction(
    receiver: PersonalDataNavigation,
) : FunctionReferenceImpl(
        0,
        receiver,
        PersonalDataNavigation::class.java,
        "onBackClick",
        "onBackClick()V",
        0,
    ),
    () -> Unit {
    override fun invoke() {
        (receiver as PersonalDataNavigation).onBackClick()
    }
}
