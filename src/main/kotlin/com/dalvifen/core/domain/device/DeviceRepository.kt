/*
 * Devices signed in to the account: list them, remove one, and tell which one is this device.
 */
package com.dalvifen.core.domain.device

import kotlin.time.Instant

/** A device signed in to the account. */
data class Device(val id: String, val name: String, val lastActive: Instant)

interface DeviceRepository {
    val currentDeviceId: String

    /** Throws when the server cannot be asked. */
    suspend fun getDevices(): List<Device>

    suspend fun removeDevice(deviceId: String): Boolean
}
