/*
 * An account id and its active profile id, null by default; both serialize through UuidSerializer.
 */
package com.dalvifen.core.domain.account.model

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.UuidSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Account(
    @Serializable(with = UuidSerializer::class) val id: Uuid,
    @Serializable(with = UuidSerializer::class) val activeProfileId: Uuid? = null,
)
