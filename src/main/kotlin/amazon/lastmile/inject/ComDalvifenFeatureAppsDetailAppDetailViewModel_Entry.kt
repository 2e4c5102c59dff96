/*
 * Adds the injected AppDetailViewModel_Entry to the multibound Set<ViewModelEntry>, so any
 * consumer of that set receives it.
 */
package amazon.lastmile.inject

import com.dalvifen.core.common.di.ViewModelEntry
import com.dalvifen.feature.apps.detail.AppDetailViewModel_Entry
import me.tatarka.inject.annotations.IntoSet
import me.tatarka.inject.annotations.Provides
import software.amazon.lastmile.kotlin.inject.anvil.internal.Origin

@Origin(value = AppDetailViewModel_Entry::class)
public interface ComDalvifenFeatureAppsDetailAppDetailViewModel_Entry {
  /**
   * No wrapping or copying happens: the argument itself becomes the set element.
   */
  @Provides
  @IntoSet
  public fun provideAppDetailViewModel_EntryViewModelEntryMultibinding(
    appDetailViewModel_Entry: AppDetailViewModel_Entry,
  ): ViewModelEntry = appDetailViewModel_Entry
}
