/*
 * Registers AppsViewModel in the screen-scoped dependency graph as one entry in a multibound set
 * of ViewModelEntry bindings, pairing its class with a factory.
 */
package com.dalvifen.feature.apps.apps

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding
import kotlin.reflect.KClass

@ContributesBinding(ScreenScope::class, multibinding = true)
@Inject
public class AppsViewModel_Entry(
  private val factory: () -> AppsViewModel,
) : ViewModelEntry {
  override val kclass: KClass<out ViewModel> = AppsViewModel::class

  /**
   * Ignores the creation context and returns whatever the injected factory yields.
   */
  override fun create(context: ViewModelCreationContext): ViewModel {
    return factory()
  }
}
