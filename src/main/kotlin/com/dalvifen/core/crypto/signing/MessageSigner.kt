/*
 * Signs and checks Ed25519 signatures over raw bytes, using a fresh Signature for each call so no
 * state is shared between calls.
 */
package com.dalvifen.core.crypto.signing

import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature

/** Ed25519 signatures. */
class MessageSigner {
    fun sign(privateKey: PrivateKey, message: ByteArray): ByteArray =
        Signature.getInstance("Ed25519").run { initSign(privateKey); update(message); sign() }

    /**
     * A malformed signature gives false rather than an exception; a key of the wrong type still
     * throws from initVerify.
     */
    fun verify(publicKey: PublicKey, message: ByteArray, signature: ByteArray): Boolean = try {
        Signature.getInstance("Ed25519").run { initVerify(publicKey); update(message); verify(signature) }
    } catch (e: java.security.SignatureException) {
        false
    }
}
