package com.dalvifen.feature.overview.navigation

import com.dalvifen.core.domain.profile.model.CountryCode
import com.dalvifen.core.presentation.ui.navigation.result.ScreenResultKey
import com.dalvifen.core.presentation.ui.navigation.result.ScreenResultStore
import com.dalvifen.core.presentation.ui.navigation.state.Navigator

// Handles a country code chosen in the picker: stores the code under the given result key
// when a key is present, then navigates back.
private fun handleCountryCodePicked(
    countryCodeResultKey: ScreenResultKey?,
    navigator: Navigator,
    screenResultStore: ScreenResultStore,
    code: CountryCode,
) {
    // Storing comes before going back, so the code is already in the store when the previous
    // screen returns.
    countryCodeResultKey?.let { screenResultStore.put(it, code) }
    // This runs even without a key, closing the picker with no stored result.
    navigator.goBack()
}
