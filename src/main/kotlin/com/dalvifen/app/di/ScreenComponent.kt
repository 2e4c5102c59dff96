package com.dalvifen.app.di

import amazon.lastmile.inject.ComDalvifenFeatureDevsettingsDeveloperSettingsViewModel_Entry
import amazon.lastmile.inject.ComDalvifenFeatureDevsettingsFeatureflagsFeatureFlagsViewModel_Entry
import com.dalvifen.core.common.di.ViewModelEntryProvider
import com.dalvifen.feature.devsettings.DeveloperSettingsViewModel
import com.dalvifen.feature.devsettings.DeveloperSettingsViewModel_Entry
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagsViewModel
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagsViewModel_Entry
import com.dalvifen.feature.overview.settings.SettingsViewModel
import com.dalvifen.feature.overview.settings.SettingsViewModel_Entry

/**
 * The screen scope, written as kotlin-inject would generate it: the view models of the screens,
 * built from the app scope's singletons.
 */
class ScreenComponent(private val app: AppComponent) :
    ComDalvifenFeatureDevsettingsDeveloperSettingsViewModel_Entry,
    ComDalvifenFeatureDevsettingsFeatureflagsFeatureFlagsViewModel_Entry {

    val viewModelProvider = ViewModelEntryProvider(
        setOf(
            provideDeveloperSettingsViewModel_EntryViewModelEntryMultibinding(
                DeveloperSettingsViewModel_Entry { DeveloperSettingsViewModel(app.environmentRepository, app.dispatchers) },
            ),
            provideFeatureFlagsViewModel_EntryViewModelEntryMultibinding(
                FeatureFlagsViewModel_Entry { FeatureFlagsViewModel(app.featureFlagManager, app.dispatchers) },
            ),
            SettingsViewModel_Entry { SettingsViewModel(app.userStateMonitor, app.dispatchers, app.appInfo, app.themeRepository) },
        ),
    )
}
