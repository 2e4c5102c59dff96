/*
 * Adds to the screen-scope set of view model entries a factory that reads the assisted arguments
 * from a creation context and hands them to an injected constructor function.
 */
package com.dalvifen.feature.overview.overview

import androidx.lifecycle.ViewModel

import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry

import kotlin.reflect.KClass

import me.tatarka.inject.annotations.Inject

import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding

/**
 * A [ViewModelEntry] contributed to [ScreenScope] as a multibinding; it builds the
 * [OverviewViewModel] from the assisted argument `arguments`.
 */
@Inject
@ContributesBinding(ScreenScope::class, multibinding = true)
public class OverviewViewModel_Entry(
    private val create: (args: OverviewViewModel.Arguments) -> OverviewViewModel,
) : ViewModelEntry {
    /**
     * Identifies which ViewModel class this entry builds.
     */
    override val kclass: KClass<out ViewModel> = OverviewViewModel::class

    override fun create(context: ViewModelCreationContext): ViewModel {
        // The owning class, key name and type given here must match those under which the argument
        // was supplied.
        val arguments: OverviewViewModel.Arguments =
            context.requireAssistedArgument(
                OverviewViewModel::class,
                "arguments",
                OverviewViewModel.Arguments::class,
            )
        // Calls the injected factory property, not this method; their names coincide but the
        // argument types differ.
        return create(arguments)
    }
}
