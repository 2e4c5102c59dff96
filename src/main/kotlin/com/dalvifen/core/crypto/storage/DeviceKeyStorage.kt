/*
 * Persists this device's signing and encryption pairs, and a label for how they are protected,
 * each as JSON in its own LocalStore file. Keys are written as Base64 text through encode and
 * rebuilt with fixed algorithm names on load, so save and load must agree on which field holds
 * which key.
 */
package com.dalvifen.core.crypto.storage

import com.dalvifen.core.crypto.keys.DeviceKeys
import com.dalvifen.core.crypto.keys.decodePrivateKey
import com.dalvifen.core.crypto.keys.decodePublicKey
import com.dalvifen.core.crypto.keys.encode
import com.dalvifen.core.data.local.LocalStore
import kotlinx.serialization.Serializable
import java.security.KeyPair

/** This device's keys, kept in `device-keys.json`. */
class DeviceKeyStorage(private val store: LocalStore) {
    @Serializable
    private class Stored(val signingPublic: String, val signingPrivate: String, val encryptionPublic: String, val encryptionPrivate: String)

    /**
     * Replaces any keys saved earlier; the private keys go into the file as plain Base64 text.
     */
    fun save(keys: DeviceKeys) = store.write(
        FILE,
        Stored.serializer(),
        Stored(encode(keys.signing.public), encode(keys.signing.private), encode(keys.encryption.public), encode(keys.encryption.private)),
    )

    /**
     * Null when nothing was saved; a stored key that is not of the named algorithm makes the
     * decode throw.
     */
    fun load(): DeviceKeys? = store.read(FILE, Stored.serializer())?.let {
        DeviceKeys(
            KeyPair(decodePublicKey("Ed25519", it.signingPublic), decodePrivateKey("Ed25519", it.signingPrivate)),
            KeyPair(decodePublicKey("X25519", it.encryptionPublic), decodePrivateKey("X25519", it.encryptionPrivate)),
        )
    }

    private companion object {
        const val FILE = "device-keys.json"
    }
}

/** How the stored device keys are protected; on the desktop they are software keys in a file. */
class DeviceKeyStrengthStore(private val store: LocalStore) {
    @Serializable
    private class Stored(val strength: String)

    /**
     * The strength is an opaque string written whole, replacing the previous value.
     */
    fun save(strength: String) = store.write(FILE, Stored.serializer(), Stored(strength))

    private companion object {
        const val FILE = "device-key-strength.json"
    }
}
