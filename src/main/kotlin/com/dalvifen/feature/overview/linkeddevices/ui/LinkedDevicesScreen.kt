/*
 * Renders the linked-devices view model as a scaffold with a refresh action, and shows a loading
 * indicator, an error panel with retry, or a list of device cards. Tapping remove on a card sends
 * RemoveDevice, which makes the view model set a pending id. While that id is set, a confirmation
 * sheet is shown, and its buttons send ConfirmRemove or DismissConfirm. Removal outcomes arrive as
 * side effects and appear as snackbar messages. The private row composable hides the remove button
 * for the current device.
 */
package com.dalvifen.feature.overview.linkeddevices.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Devices
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.composables.DeleteConfirmationBottomSheet
import com.dalvifen.feature.overview.linkeddevices.LinkedDevicesContract
import com.dalvifen.feature.overview.linkeddevices.LinkedDevicesViewModel
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.linked_devices_current_device
import dalvifen.feature.overview.generated.resources.linked_devices_empty_subtitle
import dalvifen.feature.overview.generated.resources.linked_devices_empty_title
import dalvifen.feature.overview.generated.resources.linked_devices_last_seen
import dalvifen.feature.overview.generated.resources.linked_devices_load_failed
import dalvifen.feature.overview.generated.resources.linked_devices_remove
import dalvifen.feature.overview.generated.resources.linked_devices_remove_confirm_message
import dalvifen.feature.overview.generated.resources.linked_devices_remove_confirm_title
import dalvifen.feature.overview.generated.resources.linked_devices_remove_failed
import dalvifen.feature.overview.generated.resources.linked_devices_remove_success
import dalvifen.feature.overview.generated.resources.linked_devices_retry
import dalvifen.feature.overview.generated.resources.linked_devices_title
import org.jetbrains.compose.resources.stringResource

/** The account's devices: this one marked, the others removable after a confirmation. */
@Composable
fun LinkedDevicesScreen(
    viewModel: LinkedDevicesViewModel,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = true,
) {
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // Remembered so that the snackbar on screen and any waiting behind it survive recomposition.
    val snackbar = remember { SnackbarHostState() }
    // Both messages are resolved here during composition, because stringResource is a composable
    // call and cannot run inside the effect's coroutine.
    val removed = stringResource(Res.string.linked_devices_remove_success)
    val failed = stringResource(Res.string.linked_devices_remove_failed)
    // showSnackbar suspends until the snackbar is dismissed or times out, so collection pauses
    // meanwhile and later effects wait their turn.
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { effect ->
            snackbar.showSnackbar(
                when (effect) {
                    LinkedDevicesContract.SideEffect.Removed -> removed
                    LinkedDevicesContract.SideEffect.Error -> failed
                },
            )
        }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.linked_devices_title)) },
                navigationIcon = {
                    if (showBackButton) {
                        // With showBackButton false the navigation slot stays empty, and this
                        // screen never calls onBack.
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = stringResource(CoreRes.string.desc_back))
                        }
                    }
                },
                actions = {
                    IconButton(onClick = { viewModel.onIntent(LinkedDevicesContract.Intent.Refresh) }, modifier = Modifier.testTag("linked_devices_refresh")) {
                        // Refresh sends the same intent as the retry button; the view model keeps
                        // the current content visible while it reloads.
                        Icon(Icons.Outlined.Refresh, contentDescription = stringResource(Res.string.linked_devices_retry))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Binding the state to a local lets the Content branch smart-cast and read devices and
            // pendingRemovalDeviceId.
            when (val state = uiState) {
                LinkedDevicesContract.UiState.Loading -> LoadingContent()
                // After a load failure only the message and retry are shown; there is no earlier
                // list to fall back on.
                LinkedDevicesContract.UiState.Error -> Column(
                    Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(stringResource(Res.string.linked_devices_load_failed))
                    TextButton(onClick = { viewModel.onIntent(LinkedDevicesContract.Intent.Refresh) }) {
                        Text(stringResource(Res.string.linked_devices_retry))
                    }
                }
                is LinkedDevicesContract.UiState.Content -> {
                    // The empty message is drawn in the centre, and the list below is still
                    // composed but has no rows.
                    if (state.devices.isEmpty()) {
                        Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(stringResource(Res.string.linked_devices_empty_title), style = MaterialTheme.typography.titleMedium)
                            Text(stringResource(Res.string.linked_devices_empty_subtitle))
                        }
                    }
                    LazyColumn(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Rows are keyed by device id, so after a removal the remaining cards keep
                        // their identity instead of passing their state to a neighbour.
                        items(state.devices, key = { it.id }) { device ->
                            DeviceRow(device) { viewModel.onIntent(LinkedDevicesContract.Intent.RemoveDevice(device.id)) }
                        }
                    }
                    // The sheet is visible exactly while the view model holds a pending id;
                    // confirm and dismiss both clear that id, which removes the sheet with the
                    // next state.
                    if (state.pendingRemovalDeviceId != null) {
                        DeleteConfirmationBottomSheet(
                            titleRes = Res.string.linked_devices_remove_confirm_title,
                            messageRes = Res.string.linked_devices_remove_confirm_message,
                            actionLabelRes = Res.string.linked_devices_remove,
                            onConfirm = { viewModel.onIntent(LinkedDevicesContract.Intent.ConfirmRemove) },
                            onDismiss = { viewModel.onIntent(LinkedDevicesContract.Intent.DismissConfirm) },
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun DeviceRow(device: LinkedDevicesContract.DeviceUiModel, onRemove: () -> Unit) {
    // Each card's tag includes its device id, so a test can find one specific device.
    Card(Modifier.testTag("linked_device_${device.id}")) {
        ListItem(
            leadingContent = { Icon(Icons.Outlined.Devices, contentDescription = null) },
            headlineContent = { Text(device.name) },
            supportingContent = {
                Text(
                    if (device.isCurrentDevice) {
                        // The current device shows a fixed label in place of its last-seen time.
                        stringResource(Res.string.linked_devices_current_device)
                    } else {
                        // formattedLastActive was already computed in the view model, so this row
                        // only inserts it into the string.
                        stringResource(Res.string.linked_devices_last_seen, device.formattedLastActive)
                    },
                )
            },
            trailingContent = if (device.isCurrentDevice) {
                // With no trailing content the current device has no remove button, so the screen
                // never sends RemoveDevice for it.
                null
            } else {
                { TextButton(onClick = onRemove) { Text(stringResource(Res.string.linked_devices_remove)) } }
            },
        )
    }
}
