package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.SecurityCodeState

/**
 * Scales periodSeconds to millis: start 10000 with period 30 expires at 40000, and 40000 itself is
 * already stale.
 */
private const val MILLIS_PER_SECOND = 1000L

/**
 * Tells whether the security code is still fresh at [nowMillis].
 *
 * A code is fresh when its window has not yet elapsed. `Loading`, `Unavailable` and `null`
 * carry no window and are treated as fresh.
 */
internal fun SecurityCodeState?.isFreshAt(nowMillis: Long): Boolean = when (this) {
    is SecurityCodeState.Windowed ->
        nowMillis < windowStartMillis + periodSeconds * MILLIS_PER_SECOND
    SecurityCodeState.Loading, SecurityCodeState.Unavailable, null -> true
}
