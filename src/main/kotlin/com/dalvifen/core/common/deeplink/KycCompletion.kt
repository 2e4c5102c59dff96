package com.dalvifen.core.common.deeplink

import com.dalvifen.core.common.Uuid

/** How the ID verification provider says a verification ended. */
enum class KycCompletionStatus { APPROVED, DECLINED, SUBMITTED }

/** A verification ended for [profileId]. */
data class KycCompletionEvent(val profileId: Uuid, val status: KycCompletionStatus)
