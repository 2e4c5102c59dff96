/*
 * Routes settings side effects from a flow: navigation invokes the developer settings callback,
 * and an Error shows a snackbar, suspending until it is dismissed. Callback and message are read
 * from State as each effect arrives, so updated values apply without a new collector.
 */
package com.dalvifen.feature.overview.settings.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

import com.dalvifen.feature.overview.settings.SettingsContract

import kotlinx.coroutines.flow.FlowCollector

private class SettingsScreenSideEffectCollector(
    private val snackbarHostState: SnackbarHostState,
    private val currentOnDeveloperSettingsClick: State<() -> Unit>,
    private val currentThemeSaveFailedMessage: State<String>,
) : FlowCollector<SettingsContract.SideEffect> {
    override suspend fun emit(value: SettingsContract.SideEffect) {
        when (value) {
            SettingsContract.SideEffect.NavigateToDeveloperSettings -> {
                currentOnDeveloperSettingsClick.value()
            }

            is SettingsContract.SideEffect.Error -> {
                snackbarHostState.showSnackbar(currentThemeSaveFailedMessage.value)
            }
        }
    }
}
