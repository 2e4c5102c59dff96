/*
 * Shows the linked-devices screen inside a detail pane, using an injected view model and a back
 * action that does nothing when invoked.
 */
package com.dalvifen.feature.overview.overview.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.feature.overview.linkeddevices.LinkedDevicesViewModel
import com.dalvifen.feature.overview.linkeddevices.ui.LinkedDevicesScreen

@Composable
fun LinkedDevicesDetailContent(modifier: Modifier = Modifier) {
    val viewModel = injectViewModel<LinkedDevicesViewModel>()

    // No-op back handler
    val noOpHandler = remember { {} }

    LinkedDevicesScreen(
        viewModel = viewModel,
        onBack = noOpHandler,
        modifier = modifier,
        false,
    )
}
