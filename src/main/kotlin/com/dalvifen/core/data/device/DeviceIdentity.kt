/*
 * Gives this device a lasting id and name. They are read from the store or, on first construction,
 * made from a random UUID and the host name and written at once, and they stay fixed for the
 * object's life.
 */
package com.dalvifen.core.data.device

import com.dalvifen.core.data.local.LocalStore
import kotlinx.serialization.Serializable
import java.net.InetAddress
import java.util.UUID

/** This device's id and name, made once and kept in `device.json`; the server lists devices by them. */
class DeviceIdentity(store: LocalStore) {
    @Serializable
    private class Stored(val id: String, val name: String)

    private val stored = store.read(FILE, Stored.serializer())
        ?: Stored(UUID.randomUUID().toString(), hostName()).also { store.write(FILE, Stored.serializer(), it) }

    val id: String get() = stored.id
    val name: String get() = stored.name

    private companion object {
        const val FILE = "device.json"

        /**
         * Falls back to the OS name when the host name cannot be read or is blank, giving for
         * example "Linux computer".
         */
        fun hostName(): String = runCatching { InetAddress.getLocalHost().hostName }.getOrNull()?.takeIf { it.isNotBlank() }
            ?: "${System.getProperty("os.name")} computer"
    }
}
