package com.dalvifen.feature.overview.overview

import com.dalvifen.core.domain.profile.model.Profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 將上游的 [Profile] 逐一映射為 [OverviewContract.ProfileInfo] 的 Flow。
 */
internal class OverviewViewModelSpecialMap(
    private val upstream: Flow<Profile?>,
) : Flow<OverviewContract.ProfileInfo> {
    /**
     * Each collect starts a new upstream collection, and a null profile is emitted as an empty
     * ProfileInfo rather than skipped.
     */
    override suspend fun collect(collector: FlowCollector<OverviewContract.ProfileInfo>) {
        upstream.collect { profile ->
            collector.emit(profile.toProfileInfo())
        }
    }
}
