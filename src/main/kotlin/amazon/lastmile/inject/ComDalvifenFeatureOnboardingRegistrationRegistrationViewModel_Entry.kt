/*
 * Adds the registration entry to the Set<ViewModelEntry> that the kotlin-inject component
 * assembles from its IntoSet providers.
 */
package amazon.lastmile.inject

import com.dalvifen.core.common.di.ViewModelEntry
import com.dalvifen.feature.onboarding.registration.RegistrationViewModel_Entry
import me.tatarka.inject.annotations.IntoSet
import me.tatarka.inject.annotations.Provides
import software.amazon.lastmile.kotlin.inject.anvil.internal.Origin

/**
 * Origin links this contribution to RegistrationViewModel_Entry, the class whose instance it adds.
 */
@Origin(RegistrationViewModel_Entry::class)
public interface ComDalvifenFeatureOnboardingRegistrationRegistrationViewModel_Entry {
  /**
   * Whatever RegistrationViewModel_Entry the graph supplies is returned as it is. IntoSet makes it
   * one element of the ViewModelEntry set.
   */
  @Provides
  @IntoSet
  public fun provideRegistrationViewModel_EntryViewModelEntryMultibinding(registrationViewModel_Entry: RegistrationViewModel_Entry): ViewModelEntry = registrationViewModel_Entry
}
