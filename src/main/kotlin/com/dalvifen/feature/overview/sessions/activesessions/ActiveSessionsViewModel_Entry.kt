/*
 * Contributes a factory for ActiveSessionsViewModel to the ScreenScope multibound set of
 * ViewModelEntry, pairing that ViewModel's class with a lambda that builds it.
 */
package com.dalvifen.feature.overview.sessions.activesessions

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import kotlin.reflect.KClass
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding

@Inject
@ContributesBinding(scope = ScreenScope::class, multibinding = true)
class ActiveSessionsViewModel_Entry(
  private val create: () -> ActiveSessionsViewModel,
) : ViewModelEntry {
  override val kclass: KClass<out ViewModel> = ActiveSessionsViewModel::class

  /**
   * The creation context is ignored: each call just invokes the injected lambda, so the ViewModel
   * is built without any per-screen arguments.
   */
  override fun create(context: ViewModelCreationContext): ViewModel = create.invoke()
}
