package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalvifen.core.domain.profile.model.CountryCode
import com.dalvifen.core.presentation.ui.navigation.rememberScreenOwnerIsAlive
import com.dalvifen.core.presentation.ui.navigation.result.LocalScreenResultStore
import com.dalvifen.core.presentation.ui.navigation.state.LocalNavigationEntry
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.phone.ui.CountryCodePickerScreen

@Composable
private fun PhoneManagementWithPickerEntriesContent(
    navigator: Navigator,
    route: OverviewRoutes.CountryCodePicker,
) {
    val currentEntry = LocalNavigationEntry.current
    val ownerIsAlive = rememberScreenOwnerIsAlive()
    // A result key exists only when this entry was opened for a result recipient.
    val countryCodeResultKey = currentEntry.resultRecipientId?.let { recipientId ->
        val isAlive = remember(ownerIsAlive, navigator, recipientId) {
            { ownerIsAlive() && navigator.isEntryAlive(recipientId) }
        }
        // The liveness check is a lambda run on each call, so it tells whether this screen's owner
        // and the recipient entry are both alive at delivery time, not at composition.
        OverviewResultKeys.countryCodeSelected(
            recipientId = recipientId,
            isRecipientAlive = isAlive,
        )
    }
    val resultStore = LocalScreenResultStore.current
    // Rebuilt when the result key changes; with no recipient, a null key is passed on.
    val onCountryCodeSelected = remember(countryCodeResultKey, resultStore, navigator) {
        { code: CountryCode ->
            phoneManagementWithPickerEntriesCountryCodeSelected(
                countryCodeResultKey = countryCodeResultKey,
                navigator = navigator,
                screenResultStore = resultStore,
                code = code,
            )
        }
    }
    // Going back produces no country code.
    val onCountryCodeBack = remember(navigator) { { navigator.goBack() } }
    CountryCodePickerScreen(
        onCountryCodeSelected = onCountryCodeSelected,
        onBack = onCountryCodeBack,
    )
}
