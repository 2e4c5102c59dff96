package com.dalvifen.feature.overview.overview.ui

import com.dalvifen.core.common.Uuid

/**
 * A shared callback that ignores its Uuid, for places where a handler is required but nothing
 * should happen.
 */
private object MobileOverviewScreenNoOpUuidFunction : Function1<Uuid, Unit> {
    override fun invoke(p0: Uuid) = Unit
}
