/*
 * Registers RegistrationViewModel in AppScope as one entry of a multibound set of ViewModelEntry,
 * pairing its class with a factory.
 */
package com.dalvifen.feature.onboarding.registration

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.AppScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding
import kotlin.reflect.KClass

/**
 * The injected function runs on every create call, and the passed ViewModelCreationContext is
 * ignored.
 */
@Inject
@ContributesBinding(scope = AppScope::class, multibinding = true)
class RegistrationViewModel_Entry(
    private val create: () -> RegistrationViewModel,
) : ViewModelEntry {
    override val kclass: KClass<out ViewModel> = RegistrationViewModel::class

    override fun create(context: ViewModelCreationContext): ViewModel = create()
}
