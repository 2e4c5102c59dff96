/*
 * Adds the injected AppsViewModel_Entry to the multibound Set<ViewModelEntry>, so anything that
 * injects that set receives it.
 */
package amazon.lastmile.inject

import com.dalvifen.core.common.di.ViewModelEntry
import com.dalvifen.feature.apps.apps.AppsViewModel_Entry
import me.tatarka.inject.annotations.IntoSet
import me.tatarka.inject.annotations.Provides
import software.amazon.lastmile.kotlin.inject.anvil.internal.Origin

@Origin(value = AppsViewModel_Entry::class)
public interface ComDalvifenFeatureAppsAppsAppsViewModel_Entry {
  /**
   * Returns the same object it was given; only its type is widened to ViewModelEntry.
   */
  @Provides
  @IntoSet
  public fun provideAppsViewModel_EntryViewModelEntryMultibinding(
    appsViewModel_Entry: AppsViewModel_Entry,
  ): ViewModelEntry = appsViewModel_Entry
}
