/*
 * Registers a factory entry for DeviceLinkingViewModel in an app-scoped multibound set of
 * ViewModelEntry; create pulls the Arguments from the creation context and passes them to the
 * injected factory function.
 */
package com.dalvifen.feature.onboarding.linking

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.AppScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding
import kotlin.reflect.KClass

@Inject
@ContributesBinding(AppScope::class, multibinding = true)
public class DeviceLinkingViewModel_Entry(
  private val create: (DeviceLinkingViewModel.Arguments) -> DeviceLinkingViewModel,
) : ViewModelEntry {
  /**
   * Names the same class whose Arguments are requested in create, so entry and argument key refer
   * to one view model type.
   */
  override val kclass: KClass<out ViewModel> = DeviceLinkingViewModel::class

  override fun create(context: ViewModelCreationContext): ViewModel {
    // Keyed by view model class and "arguments", which callers must supply identically.
    val arguments = context.requireAssistedArgument(DeviceLinkingViewModel::class, "arguments",
        DeviceLinkingViewModel.Arguments::class)
    return create(arguments)
  }
}
