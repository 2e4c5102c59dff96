/*
 * Contributes a LinkedDevicesViewModel factory to the ScreenScope multibinding of ViewModelEntry,
 * where kclass names the ViewModel type and create calls the injected function.
 */
package com.dalvifen.feature.overview.linkeddevices

import androidx.lifecycle.ViewModel

import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry

import kotlin.reflect.KClass

import me.tatarka.inject.annotations.Inject

import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding

@ContributesBinding(
    scope = ScreenScope::class,
    multibinding = true,
)
@Inject
public class LinkedDevicesViewModel_Entry(
    private val create: () -> LinkedDevicesViewModel,
) : ViewModelEntry {
    override val kclass: KClass<out ViewModel> = LinkedDevicesViewModel::class

    /**
     * Ignores the context and returns whatever the injected function yields.
     */
    override fun create(context: ViewModelCreationContext): ViewModel = create()
}
