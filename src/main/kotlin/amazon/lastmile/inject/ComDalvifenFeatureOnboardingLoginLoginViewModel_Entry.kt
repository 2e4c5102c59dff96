/*
 * Puts the login entry into the injected Set<ViewModelEntry>, next to any other IntoSet
 * contributions of that type.
 */
package amazon.lastmile.inject

import com.dalvifen.core.common.di.ViewModelEntry
import com.dalvifen.feature.onboarding.login.LoginViewModel_Entry
import me.tatarka.inject.annotations.IntoSet
import me.tatarka.inject.annotations.Provides
import software.amazon.lastmile.kotlin.inject.anvil.internal.Origin

/**
 * Origin records LoginViewModel_Entry as the class this contribution stands for.
 */
@Origin(LoginViewModel_Entry::class)
public interface ComDalvifenFeatureOnboardingLoginLoginViewModel_Entry {
  /**
   * The component must be able to build LoginViewModel_Entry, because that value is requested here
   * before it is added to the set.
   */
  @Provides
  @IntoSet
  public fun provideLoginViewModel_EntryViewModelEntryMultibinding(loginViewModel_Entry: LoginViewModel_Entry): ViewModelEntry = loginViewModel_Entry
}
