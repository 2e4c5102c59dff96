/*
 * Contributes ProfilesViewModel_Entry to the kotlin-inject multibound set of ViewModelEntry, and
 * Origin records which class this contribution stands for.
 */
package amazon.lastmile.inject

import com.dalvifen.core.common.di.ViewModelEntry
import com.dalvifen.feature.accounts.overview.ProfilesViewModel_Entry
import me.tatarka.inject.annotations.IntoSet
import me.tatarka.inject.annotations.Provides
import software.amazon.lastmile.kotlin.inject.anvil.internal.Origin

@Origin(ProfilesViewModel_Entry::class)
public interface ComDalvifenFeatureAccountsOverviewProfilesViewModel_Entry {
  /**
   * IntoSet adds the returned value to a set of ViewModelEntry instead of binding ViewModelEntry
   * alone. The injector supplies the parameter, and it is returned unchanged as a ViewModelEntry.
   */
  @Provides
  @IntoSet
  public fun provideProfilesViewModel_EntryViewModelEntryMultibinding(
    profilesViewModel_Entry: ProfilesViewModel_Entry,
  ): ViewModelEntry = profilesViewModel_Entry
}
