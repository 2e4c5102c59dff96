/*
 * Device linking. The new device calls createLink with its two public keys, then polls getStatus
 * with the ticket's linkId until Approved or Expired. The signed-in device calls claim to get a
 * LinkedSession for it, then sends the payload, a signature and its public key with approve. The
 * new device receives those three in LinkStatus.Approved.
 */
package com.dalvifen.core.domain.linking

import kotlinx.serialization.Serializable

/** A link the new device opened: the server relays between the two devices until [expiresAt]. */
data class LinkTicket(val linkId: String, val expiresAt: Long)

/** What the approving device sends the new one, encrypted to its key: a session of the account. */
@Serializable
data class LinkedSession(val accountId: String, val accessToken: String, val refreshToken: String)

sealed interface LinkStatus {
    data object Pending : LinkStatus
    data object Scanned : LinkStatus
    data object Expired : LinkStatus
    data class Approved(val payload: String, val signature: String, val signerPublicKey: String) : LinkStatus
}

/** The server refused the link; [expired] when its time was over. */
class LinkRefusedException(val expired: Boolean, message: String) : Exception(message)

/** Calls fail with a network exception when the server is unreachable, else [LinkRefusedException]. */
interface DeviceLinkingRepository {
    suspend fun createLink(devicePublicKey: String, encryptionPublicKey: String): LinkTicket
    suspend fun getStatus(linkId: String): LinkStatus

    /** The logged-in account takes the link: a session for the new device. */
    suspend fun claim(linkId: String): LinkedSession
    suspend fun approve(linkId: String, payload: String, signature: String, signerPublicKey: String)
}
