/*
 * Seals bytes so only the holder of one X25519 private key can read them. encrypt makes a
 * throwaway key pair. Through cipher, both sides reach the same AES key: the sender from the
 * ephemeral private key and the recipient's public key, the recipient from its private key and the
 * ephemeral public key.
 */
package com.dalvifen.core.crypto.encryption

import java.nio.ByteBuffer
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts data to one device's X25519 key: an ephemeral X25519 agreement, SHA-256 of the shared
 * secret as the AES-256-GCM key. The sealed form is: key length, ephemeral public key, nonce,
 * cipher text.
 */
class ProfileEncryptor {
    private val random = SecureRandom()

    fun encrypt(recipient: PublicKey, plaintext: ByteArray): ByteArray {
        val ephemeral = KeyPairGenerator.getInstance("X25519").generateKeyPair()
        // A new nonce and a new ephemeral key on every call make each sealed form different, even
        // for the same plaintext.
        val nonce = ByteArray(NONCE_SIZE).also(random::nextBytes)
        val cipher = cipher(Cipher.ENCRYPT_MODE, ephemeral.private, recipient, nonce)
        val ephemeralKey = ephemeral.public.encoded
        // The 16 extra bytes are the GCM tag that doFinal appends. Example: a 44-byte encoded key
        // and a 10-byte plaintext give 4 + 44 + 12 + 10 + 16 = 86 bytes.
        return ByteBuffer.allocate(4 + ephemeralKey.size + NONCE_SIZE + plaintext.size + 16)
            .putInt(ephemeralKey.size).put(ephemeralKey).put(nonce).put(cipher.doFinal(plaintext)).array()
    }

    /** Throws when [sealed] was not made for this key or was altered. */
    fun decrypt(privateKey: PrivateKey, sealed: ByteArray): ByteArray {
        val buffer = ByteBuffer.wrap(sealed)
        val ephemeralKey = ByteArray(buffer.int).also(buffer::get)
        val nonce = ByteArray(NONCE_SIZE).also(buffer::get)
        val body = ByteArray(buffer.remaining()).also(buffer::get)
        val sender = java.security.KeyFactory.getInstance("X25519").generatePublic(X509EncodedKeySpec(ephemeralKey))
        // GCM checks the tag in doFinal, which is where altered input or the wrong key throws.
        return cipher(Cipher.DECRYPT_MODE, privateKey, sender, nonce).doFinal(body)
    }

    private fun cipher(mode: Int, own: PrivateKey, other: PublicKey, nonce: ByteArray): Cipher {
        val agreement = KeyAgreement.getInstance("X25519").apply { init(own); doPhase(other, true) }
        val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()), "AES")
        return Cipher.getInstance("AES/GCM/NoPadding").apply { init(mode, key, GCMParameterSpec(128, nonce)) }
    }

    private companion object {
        const val NONCE_SIZE = 12
    }
}
