/*
 * Declares the types a linked-devices screen exchanges: UiState is one of Loading, Content or
 * Error, Intent values name user actions, and SideEffect values are Error or Removed events.
 */
package com.dalvifen.feature.overview.linkeddevices

import kotlin.time.Instant

public object LinkedDevicesContract {
    public sealed interface UiState {
        public data object Loading : UiState

        public data class Content(
            val devices: List<DeviceUiModel>,
            val pendingRemovalDeviceId: String? = null,
        ) : UiState

        public data object Error : UiState
    }

    public data class DeviceUiModel(
        val id: String,
        val name: String,
        val lastActive: Instant,
        val formattedLastActive: String,
        val isCurrentDevice: Boolean,
    )

    public sealed interface Intent {
        public data object Refresh
            : Intent

        public data class RemoveDevice(val deviceId: String)
            : Intent

        public data object ConfirmRemove
            : Intent

        public data object DismissConfirm
            : Intent
    }

    public sealed interface SideEffect {
        public data object Error
            : SideEffect

        public data object Removed
            : SideEffect
    }
}
