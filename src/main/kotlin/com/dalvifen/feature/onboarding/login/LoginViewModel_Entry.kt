/*
 * Registers a factory entry for LoginViewModel in an app-scope multibinding, keyed by its class,
 * so a shared ViewModel factory can find it. The creation context is ignored, and each create call
 * invokes the injected provider.
 */
package com.dalvifen.feature.onboarding.login

import androidx.lifecycle.ViewModel

import com.dalvifen.core.common.di.AppScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry

import kotlin.reflect.KClass

import me.tatarka.inject.annotations.Inject

import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding

@ContributesBinding(
    scope = AppScope::class,
    multibinding = true,
)
@Inject
class LoginViewModel_Entry(
    private val create: () -> LoginViewModel,
) : ViewModelEntry {
    override val kclass: KClass<out ViewModel> = LoginViewModel::class

    override fun create(context: ViewModelCreationContext): ViewModel =
        create.invoke()
}
