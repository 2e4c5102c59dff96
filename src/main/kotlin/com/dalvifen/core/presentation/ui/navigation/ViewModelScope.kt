package com.dalvifen.core.presentation.ui.navigation

/** Which component builds a screen's view model. */
enum class ViewModelScope {
    /** The app scope: screens shown before a profile is active. */
    Onboarding,

    /** The active profile's screen scope. */
    Feature,
}
