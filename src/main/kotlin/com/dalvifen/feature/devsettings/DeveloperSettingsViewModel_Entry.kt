/*
 * Adds DeveloperSettingsViewModel to a ScreenScope multibound set of ViewModelEntry values. Each
 * entry pairs a ViewModel class with a factory that builds it.
 */
package com.dalvifen.feature.devsettings

import androidx.lifecycle.ViewModel

import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry

import kotlin.reflect.KClass

import me.tatarka.inject.annotations.Inject

import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding

@Inject
@ContributesBinding(scope = ScreenScope::class, multibinding = true)
public class DeveloperSettingsViewModel_Entry(
  private val create: () -> DeveloperSettingsViewModel,
) : ViewModelEntry {
  /**
   * The ViewModel class this entry builds.
   */
  override val kclass: KClass<out ViewModel> = DeveloperSettingsViewModel::class

  /**
   * Ignores the creation context and calls the injected provider on every call.
   */
  override fun create(context: ViewModelCreationContext): ViewModel = create.invoke()
}
