/*
 * Registers the phone number management view model in the screen-scoped set of view model entries,
 * so it can be built by its class: it reads the assisted "arguments" value from the creation
 * context and passes it to the injected factory function.
 */
package com.dalvifen.feature.overview.phone

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import kotlin.reflect.KClass
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding

@Inject
@ContributesBinding(ScreenScope::class, multibinding = true)
public class PhoneNumberManagementViewModel_Entry(
  private val create: (PhoneNumberManagementViewModel.Arguments) -> PhoneNumberManagementViewModel,
) : ViewModelEntry {
  override val kclass: KClass<out ViewModel> = PhoneNumberManagementViewModel::class

  override fun create(context: ViewModelCreationContext): ViewModel {
    // The argument is looked up by the view model class, the name "arguments" and the Arguments
    // type, so these must match how the caller supplied it.
    val arguments = context.requireAssistedArgument(
      PhoneNumberManagementViewModel::class,
      "arguments",
      PhoneNumberManagementViewModel.Arguments::class,
    )
    return create(arguments)
  }
}
