/*
 * Creates a device's two key pairs and converts keys to and from Base64 text. Public keys travel
 * as their X.509 encoding and private keys as PKCS#8, the JDK's default encodings, so the decode
 * functions undo encode when given the same algorithm name.
 */
package com.dalvifen.core.crypto.keys

import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

/** A device's own keys: Ed25519 to sign, X25519 to receive encrypted data. */
class DeviceKeys(val signing: KeyPair, val encryption: KeyPair) {
    val signingPublicKey: String get() = encode(signing.public)
    val encryptionPublicKey: String get() = encode(encryption.public)
}

/**
 * Base64 of the key's X.509 SubjectPublicKeyInfo bytes; decodePublicKey reverses it.
 */
fun encode(key: PublicKey): String = Base64.getEncoder().encodeToString(key.encoded)

fun encode(key: PrivateKey): String = Base64.getEncoder().encodeToString(key.encoded)

/** [algorithm] is "Ed25519" or "X25519"; the text is [encode]'s. */
fun decodePublicKey(algorithm: String, text: String): PublicKey =
    KeyFactory.getInstance(algorithm).generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(text)))

/**
 * Reverses encode(PrivateKey) from PKCS#8 bytes; an algorithm name that does not match the key
 * makes KeyFactory throw.
 */
fun decodePrivateKey(algorithm: String, text: String): PrivateKey =
    KeyFactory.getInstance(algorithm).generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(text)))

class DeviceKeyGenerator {
    // Each call makes two fresh, unrelated pairs and stores nothing.
    fun generate(): DeviceKeys = DeviceKeys(
        KeyPairGenerator.getInstance("Ed25519").generateKeyPair(),
        KeyPairGenerator.getInstance("X25519").generateKeyPair(),
    )
}
