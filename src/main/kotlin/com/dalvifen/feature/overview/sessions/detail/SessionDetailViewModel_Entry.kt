/*
 * Registers SessionDetailViewModel in the ScreenScope multibinding of ViewModelEntry objects,
 * keyed by kclass. create takes the Arguments stored under "arguments" in the creation context and
 * passes them to the injected factory function, which supplies the other constructor dependencies.
 */
package com.dalvifen.feature.overview.sessions.detail

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import kotlin.reflect.KClass
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding

@Inject
@ContributesBinding(ScreenScope::class, multibinding = true)
class SessionDetailViewModel_Entry(
    private val create: (SessionDetailViewModel.Arguments) -> SessionDetailViewModel,
) : ViewModelEntry {
    override val kclass: KClass<out ViewModel> = SessionDetailViewModel::class
    override fun create(context: ViewModelCreationContext): ViewModel {
        // The owning class, key and expected type together select the argument to fetch.
        val args = context.requireAssistedArgument(
            SessionDetailViewModel::class,
            "arguments",
            SessionDetailViewModel.Arguments::class,
        )
        return create(args)
    }
}
