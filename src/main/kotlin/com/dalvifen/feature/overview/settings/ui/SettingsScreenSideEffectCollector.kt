package com.dalvifen.feature.overview.settings.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

import com.dalvifen.feature.overview.settings.SettingsContract

import kotlin.reflect.KFunction

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the callback and message from State on each emit, so the latest values apply after
 * recomposition.
 */
private class SettingsScreenSideEffectCollector(
    private val snackbarHostState: SnackbarHostState,
    private val currentOnDeveloperSettingsClickDelegate: State<KFunction<Unit>>,
    private val currentThemeSaveFailedMessageDelegate: State<String>,
) : FlowCollector<SettingsContract.SideEffect> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: SettingsContract.SideEffect) {
        when (value) {
            SettingsContract.SideEffect.NavigateToDeveloperSettings -> {
                (currentOnDeveloperSettingsClickDelegate.value as () -> Unit).invoke()
            }

            is SettingsContract.SideEffect.Error -> {
                // showSnackbar suspends until the snackbar is dismissed, which delays later side
                // effects.
                snackbarHostState.showSnackbar(currentThemeSaveFailedMessageDelegate.value)
            }
        }
    }
}
