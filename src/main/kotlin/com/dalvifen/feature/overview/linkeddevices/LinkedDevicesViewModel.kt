/*
 * Loads the account's devices into a state flow and handles removal in two steps: picking a device
 * only marks it pending, and a separate confirm intent makes the repository call. State moves from
 * Loading to Content or Error. The pending id lives inside Content, so marking and confirming only
 * work once devices have loaded. The outcome of a removal goes out as a one-off side effect, and
 * the list is patched locally instead of being reloaded. Repository work runs on the I/O
 * dispatcher, and every coroutine lives in viewModelScope.
 */
package com.dalvifen.feature.overview.linkeddevices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.device.DeviceRepository
import com.dalvifen.feature.overview.sessions.activesessions.formatLastActive
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.inject.annotations.Inject

/** The devices signed in to the account; another device can be removed after a confirmation. */
@Inject
@ContributesViewModel
class LinkedDevicesViewModel(
    private val deviceRepository: DeviceRepository,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {
    private val logger = Logger.withTag("LinkedDevicesViewModel")

    private val _uiState = MutableStateFlow<LinkedDevicesContract.UiState>(LinkedDevicesContract.UiState.Loading)
    val uiState: StateFlow<LinkedDevicesContract.UiState> = _uiState.asStateFlow()

    /**
     * No replay and one extra buffer slot. An emit does not suspend while a single effect waits
     * for a slow collector, and when nothing is collecting the effect is dropped.
     */
    private val _sideEffects = MutableSharedFlow<LinkedDevicesContract.SideEffect>(extraBufferCapacity = 1)
    val sideEffects: SharedFlow<LinkedDevicesContract.SideEffect> = _sideEffects.asSharedFlow()

    /**
     * Loading starts as soon as the view model is created, so the first state a screen sees is
     * Loading followed by Content or Error.
     */
    init {
        load()
    }

    fun onIntent(intent: LinkedDevicesContract.Intent) {
        when (intent) {
            LinkedDevicesContract.Intent.Refresh -> load()
            is LinkedDevicesContract.Intent.RemoveDevice -> setPending(intent.deviceId)
            LinkedDevicesContract.Intent.DismissConfirm -> setPending(null)
            LinkedDevicesContract.Intent.ConfirmRemove -> remove()
        }
    }

    /**
     * Outside Content there is no list to confirm against, so Loading and Error pass through
     * unchanged and the intent has no effect.
     */
    private fun setPending(deviceId: String?) = _uiState.update { state ->
        (state as? LinkedDevicesContract.UiState.Content)?.copy(pendingRemovalDeviceId = deviceId) ?: state
    }

    /**
     * A refresh does not switch back to Loading; the old list or error stays on screen until the
     * new result replaces it, and with two loads in flight the one that finishes last wins.
     */
    private fun load() {
        viewModelScope.launch {
            _uiState.value = try {
                val devices = withContext(dispatchers.io) { deviceRepository.getDevices() }
                // Devices are sorted with the most recent activity first before mapping, and each
                // id is compared with the repository's currentDeviceId to flag the device this app
                // runs on.
                LinkedDevicesContract.UiState.Content(
                    devices.sortedByDescending { it.lastActive }.map { device ->
                        LinkedDevicesContract.DeviceUiModel(
                            id = device.id,
                            name = device.name,
                            lastActive = device.lastActive,
                            formattedLastActive = formatLastActive(device.lastActive),
                            isCurrentDevice = device.id == deviceRepository.currentDeviceId,
                        )
                    },
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancellation of viewModelScope ends the coroutine instead of
                // being logged and shown as a load error.
                throw e
            } catch (e: Exception) {
                logger.e(e) { "Failed to load devices" }
                LinkedDevicesContract.UiState.Error
            }
        }
    }

    private fun remove() {
        // Both guards return silently: without Content or without a pending device there is
        // nothing to remove.
        val state = _uiState.value as? LinkedDevicesContract.UiState.Content ?: return
        val deviceId = state.pendingRemovalDeviceId ?: return
        // Clearing the pending id before the request closes the confirmation sheet at once, and a
        // second confirm then finds no pending id and does nothing.
        _uiState.value = state.copy(pendingRemovalDeviceId = null)
        viewModelScope.launch {
            val removed = try {
                withContext(dispatchers.io) { deviceRepository.removeDevice(deviceId) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(e) { "Failed to remove device $deviceId" }
                // A thrown error is treated like a false result, so both end in the Error side
                // effect.
                false
            }
            if (removed) {
                // The state is re-read with update because it may have changed during the request,
                // e.g. a refresh finished meanwhile; the removed id is filtered out only if the
                // state is still Content.
                _uiState.update { current ->
                    (current as? LinkedDevicesContract.UiState.Content)?.copy(devices = current.devices.filter { it.id != deviceId }) ?: current
                }
                _sideEffects.emit(LinkedDevicesContract.SideEffect.Removed)
            } else {
                _sideEffects.emit(LinkedDevicesContract.SideEffect.Error)
            }
        }
    }
}
