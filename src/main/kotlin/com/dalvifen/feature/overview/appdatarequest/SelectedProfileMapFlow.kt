/*
 * Maps a flow of optional profiles to a flow of non-null profiles. Each upstream item passes
 * through SelectedProfileMapCollector, which keeps it only when its id equals the base profile's
 * id and emits the base profile otherwise.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.domain.profile.model.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedProfileMapFlow(

    private val upstream: Flow<Profile?>,

    private val baseProfile: Profile,

) : Flow<Profile> {

    override suspend fun collect(collector: FlowCollector<Profile>) {

        upstream.collect(SelectedProfileMapCollector(collector, baseProfile))

    }

}
/**
 * Each collect of the result collects the receiver flow anew; a changed record with the base
 * profile's id still passes through.
 */
internal fun Flow<Profile?>.selectedProfileMap(baseProfile: Profile): Flow<Profile> = SelectedProfileMapFlow(this, baseProfile)
