/*
 * Contributes the injected AppImageViewerViewModel_Entry to the Set<ViewModelEntry> multibinding,
 * so anything that injects that set receives it.
 */
package amazon.lastmile.inject

import com.dalvifen.core.common.di.ViewModelEntry
import com.dalvifen.feature.apps.imageviewer.AppImageViewerViewModel_Entry
import me.tatarka.inject.annotations.IntoSet
import me.tatarka.inject.annotations.Provides
import software.amazon.lastmile.kotlin.inject.anvil.internal.Origin

@Origin(value = AppImageViewerViewModel_Entry::class)
public interface ComDalvifenFeatureAppsImageviewerAppImageViewerViewModel_Entry {
  /**
   * The argument is returned unchanged, so the set holds the very instance the graph built.
   */
  @Provides
  @IntoSet
  public fun provideAppImageViewerViewModel_EntryViewModelEntryMultibinding(
    appImageViewerViewModel_Entry: AppImageViewerViewModel_Entry,
  ): ViewModelEntry = appImageViewerViewModel_Entry
}
