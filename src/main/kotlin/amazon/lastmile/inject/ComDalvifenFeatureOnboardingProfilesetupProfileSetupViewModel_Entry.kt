/*
 * Registers the profile setup entry as one member of the multibound Set<ViewModelEntry> in the
 * kotlin-inject graph.
 */
package amazon.lastmile.inject

import com.dalvifen.core.common.di.ViewModelEntry
import com.dalvifen.feature.onboarding.profilesetup.ProfileSetupViewModel_Entry
import me.tatarka.inject.annotations.IntoSet
import me.tatarka.inject.annotations.Provides
import software.amazon.lastmile.kotlin.inject.anvil.internal.Origin

/**
 * Origin points back to ProfileSetupViewModel_Entry, which is the type this interface contributes.
 */
@Origin(ProfileSetupViewModel_Entry::class)
public interface ComDalvifenFeatureOnboardingProfilesetupProfileSetupViewModel_Entry {
  /**
   * The provider only upcasts the given ProfileSetupViewModel_Entry. IntoSet then puts it into the
   * shared set, not a standalone binding.
   */
  @Provides
  @IntoSet
  public fun provideProfileSetupViewModel_EntryViewModelEntryMultibinding(profileSetupViewModel_Entry: ProfileSetupViewModel_Entry): ViewModelEntry = profileSetupViewModel_Entry
}
