/*
 * Adds a screen-scoped multibinding entry so a shared creator can build AppImageViewerViewModel by
 * its class. The injected create function needs Arguments. The create override reads them from the
 * creation context as the assisted argument named "arguments", checked against the Arguments
 * class, and passes them through.
 */
package com.dalvifen.feature.apps.imageviewer

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding
import kotlin.reflect.KClass

@Inject
@ContributesBinding(ScreenScope::class, multibinding = true)
public class AppImageViewerViewModel_Entry(
  private val create: (AppImageViewerViewModel.Arguments) -> AppImageViewerViewModel,
) : ViewModelEntry {
  /**
   * This class value identifies which ViewModel type the entry builds.
   */
  public override val kclass: KClass<out ViewModel> = AppImageViewerViewModel::class

  /**
   * Inside this method, create(arguments) resolves to the constructor's function property, because
   * it takes Arguments and not a context. It is not a recursive call.
   */
  public override fun create(context: ViewModelCreationContext): ViewModel {
    val arguments = context.requireAssistedArgument(
        AppImageViewerViewModel::class,
        "arguments",
        AppImageViewerViewModel.Arguments::class,
    )
    return create(arguments)
  }
}
