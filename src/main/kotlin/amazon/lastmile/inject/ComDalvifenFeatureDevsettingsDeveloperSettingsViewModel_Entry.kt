/*
 * Contributes one kotlin-inject binding: the DeveloperSettingsViewModel_Entry it is handed is
 * added, typed as ViewModelEntry, to the injected set of ViewModelEntry values.
 */
package amazon.lastmile.inject

import com.dalvifen.core.common.di.ViewModelEntry
import com.dalvifen.feature.devsettings.DeveloperSettingsViewModel_Entry
import me.tatarka.inject.annotations.IntoSet
import me.tatarka.inject.annotations.Provides
import software.amazon.lastmile.kotlin.inject.anvil.internal.Origin

@Origin(DeveloperSettingsViewModel_Entry::class)
interface ComDalvifenFeatureDevsettingsDeveloperSettingsViewModel_Entry {
  @Provides
  @IntoSet
  fun provideDeveloperSettingsViewModel_EntryViewModelEntryMultibinding(developerSettingsViewModel_Entry:
      DeveloperSettingsViewModel_Entry): ViewModelEntry = developerSettingsViewModel_Entry
}
