/*
 * Adds the device linking entry to the Set<ViewModelEntry> that a kotlin-inject component collects
 * from all IntoSet providers.
 */
package amazon.lastmile.inject

import com.dalvifen.core.common.di.ViewModelEntry
import com.dalvifen.feature.onboarding.linking.DeviceLinkingViewModel_Entry
import me.tatarka.inject.annotations.IntoSet
import me.tatarka.inject.annotations.Provides
import software.amazon.lastmile.kotlin.inject.anvil.internal.Origin

@Origin(DeviceLinkingViewModel_Entry::class)
public interface ComDalvifenFeatureOnboardingLinkingDeviceLinkingViewModel_Entry {
  /**
   * The argument comes back as the same object, typed as ViewModelEntry. IntoSet makes it one
   * element of the set, not the only ViewModelEntry binding.
   */
  @Provides
  @IntoSet
  public fun provideDeviceLinkingViewModel_EntryViewModelEntryMultibinding(deviceLinkingViewModel_Entry: DeviceLinkingViewModel_Entry): ViewModelEntry = deviceLinkingViewModel_Entry
}
