/*
 * Turns each login side effect into a call to one of the screen's callbacks. A navigation effect
 * calls the profile-setup callback, and an error is mapped from its type to one of four prebuilt
 * message strings before being shown.
 */
package com.dalvifen.feature.onboarding.login.ui

import com.dalvifen.feature.onboarding.login.LoginContract
import kotlinx.coroutines.flow.FlowCollector

internal class LoginSideEffectCollector(
    private val onNavigateToProfileSetup: () -> Unit,
    private val onShowError: (String) -> Unit,
    private val networkError: String,
    private val invalidMnemonicError: String,
    private val accountNotFoundError: String,
    private val unknownError: String,
) : FlowCollector<LoginContract.SideEffect> {
    override suspend fun emit(value: LoginContract.SideEffect) {
        when (value) {
            is LoginContract.SideEffect.NavigateToOverview -> {
                onNavigateToProfileSetup()
            }

            is LoginContract.SideEffect.Error -> {
                // Every ErrorType has its own branch; for example, ACCOUNT_NOT_FOUND yields the
                // accountNotFoundError string supplied by the screen.
                val message = when (value.type) {
                    LoginContract.ErrorType.NETWORK -> networkError
                    LoginContract.ErrorType.INVALID_MNEMONIC -> invalidMnemonicError
                    LoginContract.ErrorType.ACCOUNT_NOT_FOUND -> accountNotFoundError
                    LoginContract.ErrorType.UNKNOWN -> unknownError
                }
                onShowError(message)
            }
        }
    }
}
