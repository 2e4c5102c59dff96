/*
 * Contributes SettingsViewModel to the screen-scoped set of ViewModelEntry bindings, pairing its
 * KClass with an injected lambda that builds it.
 */
package com.dalvifen.feature.overview.settings

import androidx.lifecycle.ViewModel

import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry

import kotlin.reflect.KClass

import me.tatarka.inject.annotations.Inject

import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding

@Inject
@ContributesBinding(scope = ScreenScope::class, multibinding = true)
class SettingsViewModel_Entry(
    private val create: () -> SettingsViewModel,
) : ViewModelEntry {
    override val kclass: KClass<out ViewModel> = SettingsViewModel::class

    /**
     * The creation context is ignored; construction is delegated wholly to the injected lambda.
     */
    override fun create(context: ViewModelCreationContext): ViewModel = create.invoke()
}
