/*
 * Adds a factory entry for ProfileSetupViewModel to the AppScope set of ViewModelEntry, keyed by
 * class, which builds the view model from an assisted Arguments value taken from the creation
 * context.
 */
package com.dalvifen.feature.onboarding.profilesetup

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.AppScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding
import kotlin.reflect.KClass

/**
 * multibinding = true adds this entry to the AppScope set of ViewModelEntry rather than making it
 * the only binding.
 */
@ContributesBinding(AppScope::class, multibinding = true)
@Inject
public class ProfileSetupViewModel_Entry(
  private val create: (ProfileSetupViewModel.Arguments) -> ProfileSetupViewModel,
) : ViewModelEntry {
  /**
   * The same class is used as the key when looking up the assisted argument below.
   */
  override val kclass: KClass<out ViewModel> = ProfileSetupViewModel::class

  override fun create(context: ViewModelCreationContext): ViewModel {
    val args = context.requireAssistedArgument(
        key = ProfileSetupViewModel::class, name = "arguments",
        type = ProfileSetupViewModel.Arguments::class)
    // This calls the injected function parameter, not this method, because only the parameter
    // accepts Arguments.
    return create(args)
  }
}
