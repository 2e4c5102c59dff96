/*
 * Adds the FeatureFlagsViewModel_Entry it receives to the kotlin-inject set of ViewModelEntry
 * values, beside any other @IntoSet contributions of that type.
 */
package amazon.lastmile.inject

import com.dalvifen.core.common.di.ViewModelEntry
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagsViewModel_Entry
import me.tatarka.inject.annotations.IntoSet
import me.tatarka.inject.annotations.Provides
import software.amazon.lastmile.kotlin.inject.anvil.internal.Origin

@Origin(FeatureFlagsViewModel_Entry::class)
interface
    ComDalvifenFeatureDevsettingsFeatureflagsFeatureFlagsViewModel_Entry {
  // Returns its argument unchanged; the declared ViewModelEntry return type is what files it under
  // that set rather than under its own class.
  @Provides
  @IntoSet
  fun provideFeatureFlagsViewModel_EntryViewModelEntryMultibinding(featureFlagsViewModel_Entry:
      FeatureFlagsViewModel_Entry): ViewModelEntry = featureFlagsViewModel_Entry
}
