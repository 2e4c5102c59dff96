/*
 * Adapts a stream of nullable profiles into display models, converting each value with
 * toProfileInfo as it arrives.
 */
package com.dalvifen.feature.overview.overview

import com.dalvifen.core.domain.profile.model.Profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that maps each upstream [Profile] to an [OverviewContract.ProfileInfo].
 */
internal class ProfileInfoFlow(
    private val upstream: Flow<Profile?>,
) : Flow<OverviewContract.ProfileInfo> {
    /**
     * Each collect starts a new upstream collection, and a null profile is emitted as an empty
     * ProfileInfo rather than skipped.
     */
    override suspend fun collect(collector: FlowCollector<OverviewContract.ProfileInfo>) {
        // Each emit suspends the upstream until the collector has taken the value; nothing is
        // buffered, filtered or deduplicated here.
        upstream.collect { profile ->
            collector.emit(profile.toProfileInfo())
        }
    }
}
