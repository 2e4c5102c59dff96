/*
 * Registers how AppDataRequestViewModel is built in the screen scope by reading its Arguments from
 * the creation context and passing them to an injected factory function.
 */
package com.dalvifen.feature.overview.appdatarequest

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding
import kotlin.reflect.KClass

/**
 * With multibinding set to true, this entry joins the set of ViewModelEntry bindings in
 * ScreenScope instead of being the only binding.
 */
@Inject
@ContributesBinding(ScreenScope::class, multibinding = true)
class AppDataRequestViewModel_Entry(
    private val create: (AppDataRequestViewModel.Arguments) -> AppDataRequestViewModel,
) : ViewModelEntry {
    override val kclass: KClass<out ViewModel> = AppDataRequestViewModel::class

    /**
     * Looks up the Arguments supplied under the name "arguments" for AppDataRequestViewModel, then
     * hands them to the injected factory.
     */
    override fun create(context: ViewModelCreationContext): ViewModel =
        create.invoke(
            context.requireAssistedArgument(
                AppDataRequestViewModel::class,
                "arguments",
                AppDataRequestViewModel.Arguments::class,
            ),
        )
}
