/*
 * Contributes an entry to the ScreenScope multibinding of ViewModelEntry that reports
 * WalletViewModel as its class and builds it through an injected factory lambda.
 */
package com.dalvifen.feature.overview.wallet

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding
import kotlin.reflect.KClass

@Inject
@ContributesBinding(ScreenScope::class, multibinding = true)
class WalletViewModel_Entry(
  private val create: () -> WalletViewModel,
) : ViewModelEntry {
  override val kclass: KClass<out ViewModel> get() = WalletViewModel::class
  /**
   * The creation context goes unused; each call just invokes the injected lambda.
   */
  override fun create(context: ViewModelCreationContext): ViewModel = create.invoke()
}
