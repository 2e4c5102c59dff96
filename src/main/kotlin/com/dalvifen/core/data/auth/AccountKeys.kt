/*
 * Turns a BIP39 phrase into the account's Ed25519 pair through web3j's seed derivation, then signs
 * text with it and exposes the public key as Base64. fromMnemonic does not check the phrase
 * itself, so callers run isValid first. The seed always uses an empty passphrase, so the phrase
 * alone fixes the keys.
 */
package com.dalvifen.core.data.auth

import org.web3j.crypto.MnemonicUtils
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.NamedParameterSpec
import java.util.Base64

/**
 * The account's Ed25519 key pair, derived from its BIP39 recovery phrase: the same phrase gives
 * the same keys on every device, and only the public key and signatures leave the device.
 */
class AccountKeys private constructor(private val keyPair: KeyPair) {
    val publicKey: String = Base64.getEncoder().encodeToString(keyPair.public.encoded)

    /**
     * Signs the UTF-8 bytes of the message and returns the signature as Base64.
     */
    fun sign(message: String): String {
        val signer = Signature.getInstance("Ed25519")
        signer.initSign(keyPair.private)
        signer.update(message.toByteArray())
        return Base64.getEncoder().encodeToString(signer.sign())
    }

    companion object {
        /** A new 24-word phrase from 256 bits of entropy. */
        fun generateMnemonic(): List<String> =
            MnemonicUtils.generateMnemonic(ByteArray(32).also { SecureRandom().nextBytes(it) }).split(" ")

        /**
         * The words are joined with single spaces, so the list must hold one word per entry.
         */
        fun isValid(mnemonic: List<String>): Boolean = MnemonicUtils.validateMnemonic(mnemonic.joinToString(" "))

        /** The keys of a phrase that [isValid] accepts. */
        fun fromMnemonic(mnemonic: List<String>): AccountKeys {
            // BIP39 gives a 64-byte seed here; the same words always give the same seed.
            val seed = MnemonicUtils.generateSeed(mnemonic.joinToString(" "), "")
            // The generator draws the private key from this source: the seed's first 32 bytes.
            val fromSeed = object : SecureRandom() {
                override fun nextBytes(bytes: ByteArray) {
                    // Every request gets the seed's leading bytes, so repeated calls return the
                    // same bytes; asking for more than the seed holds makes copyInto throw.
                    seed.copyInto(bytes, endIndex = bytes.size)
                }
            }
            val generator = KeyPairGenerator.getInstance("Ed25519")
            generator.initialize(NamedParameterSpec.ED25519, fromSeed)
            return AccountKeys(generator.generateKeyPair())
        }
    }
}
