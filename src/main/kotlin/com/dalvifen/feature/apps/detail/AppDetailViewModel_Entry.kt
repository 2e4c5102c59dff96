/*
 * Adds a ViewModelEntry for AppDetailViewModel to the multibound set in ScreenScope, keyed by its
 * class. The injected create lambda holds the other constructor dependencies, so only the assisted
 * Arguments must come from the creation context at build time.
 */
package com.dalvifen.feature.apps.detail

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding
import kotlin.reflect.KClass

@Inject
@ContributesBinding(
    scope = ScreenScope::class,
    multibinding = true,
)
class AppDetailViewModel_Entry(
    private val create: (AppDetailViewModel.Arguments) -> AppDetailViewModel,
) : ViewModelEntry {
    override val kclass: KClass<out ViewModel> = AppDetailViewModel::class

    /**
     * requireAssistedArgument looks up the value stored under the name "arguments" and expects it
     * to have the type AppDetailViewModel.Arguments.
     */
    override fun create(context: ViewModelCreationContext): ViewModel {
        val args = context.requireAssistedArgument(
            AppDetailViewModel::class,
            "arguments",
            AppDetailViewModel.Arguments::class,
        )

        return create(args)
    }
}
