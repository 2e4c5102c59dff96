/*
 * Models a stored session as one of two serializable shapes: an account with no profile yet, or an
 * account with its chosen profile. Both carry the account id and the two tokens, so code that
 * needs only those reads the interface.
 */
package com.dalvifen.core.domain.user.data

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.UuidSerializer
import kotlinx.serialization.Serializable

/** The stored session: the account, its tokens and, once chosen, the active profile. */
@Serializable
sealed interface UserData {
    val accountId: Uuid
    val accessToken: String
    val refreshToken: String

    @Serializable
    data class AccountOnly(
        @Serializable(with = UuidSerializer::class) override val accountId: Uuid,
        override val accessToken: String,
        override val refreshToken: String,
        val isNewAccount: Boolean,
    ) : UserData

    @Serializable
    data class AccountWithProfile(
        @Serializable(with = UuidSerializer::class) override val accountId: Uuid,
        @Serializable(with = UuidSerializer::class) val profileId: Uuid,
        override val accessToken: String,
        override val refreshToken: String,
    ) : UserData {
        val activeProfileId: Uuid get() = profileId
    }
}

/**
 * Returns null for AccountOnly, so callers must handle a session with no profile chosen yet.
 */
fun UserData.getActiveProfileId(): Uuid? = (this as? UserData.AccountWithProfile)?.profileId
