/*
 * Lists and removes the account's devices through the server and reports which id belongs to this
 * device. Each call reads the current session for the account id and token. Device entries are
 * read field by field from the JSON rather than through a serializer.
 */
package com.dalvifen.core.data.device

import com.dalvifen.core.data.network.ApiClient
import com.dalvifen.core.domain.device.Device
import com.dalvifen.core.domain.device.DeviceRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.io.IOException
import kotlin.time.Instant

/** The account's devices, as the server lists them. */
class DeviceRepositoryImpl(
    private val api: ApiClient,
    private val identity: DeviceIdentity,
    private val userData: () -> UserData,
) : DeviceRepository {
    override val currentDeviceId: String get() = identity.id

    /**
     * A non-success status throws IOException, and an entry missing id, name or lastActive throws
     * at its !!.
     */
    override suspend fun getDevices(): List<Device> {
        val session = userData()
        val response = api.call("GET", "/accounts/${session.accountId}/devices", token = session.accessToken)
        if (!response.isSuccess) throw IOException("Devices: HTTP ${response.status}")
        return api.json.parseToJsonElement(response.body).jsonArray.map { element ->
            val device = element.jsonObject
            Device(
                device["id"]!!.jsonPrimitive.content,
                device["name"]!!.jsonPrimitive.content,
                Instant.fromEpochMilliseconds(device["lastActive"]!!.jsonPrimitive.long),
            )
        }
    }

    /**
     * True only for a success status; exceptions from the call are not caught here.
     */
    override suspend fun removeDevice(deviceId: String): Boolean {
        val session = userData()
        return api.call("DELETE", "/accounts/${session.accountId}/devices/$deviceId", token = session.accessToken).isSuccess
    }
}
