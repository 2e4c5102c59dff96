/*
 * Contributes a ScreenScope multibinding entry that builds OverviewImageViewerViewModel from its
 * assisted Arguments. The injected create function does the construction; this entry only fetches
 * the arguments from the creation context and passes them on.
 */
package com.dalvifen.feature.overview.imageviewer

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import kotlin.reflect.KClass
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding

@Inject
@ContributesBinding(
    scope = ScreenScope::class,
    multibinding = true,
)
public class OverviewImageViewerViewModel_Entry(
    private val create: (OverviewImageViewerViewModel.Arguments) -> OverviewImageViewerViewModel,
) : ViewModelEntry {
    /**
     * Identifies which ViewModel class this entry builds.
     */
    public override val kclass: KClass<out ViewModel> = OverviewImageViewerViewModel::class

    override fun create(context: ViewModelCreationContext): ViewModel {
        // Looked up by the ViewModel class, the name "arguments" and the Arguments type together.
        val args = context.requireAssistedArgument(
            key = OverviewImageViewerViewModel::class,
            name = "arguments",
            type = OverviewImageViewerViewModel.Arguments::class,
        )
        return create(args)
    }
}
