package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.domain.profile.model.Profile
import kotlinx.coroutines.flow.FlowCollector

class SelectedProfileMapCollector(

    private val downstream: FlowCollector<Profile>,

    private val baseProfile: Profile,

) : FlowCollector<Profile?> {

    // Passes the observed profile on only while it has the base profile's id.
    override suspend fun emit(value: Profile?) {

        // A null or differently identified profile is replaced by baseProfile, so downstream never
        // sees null.
        downstream.emit(value?.takeIf { it.id == baseProfile.id } ?: baseProfile)

    }

}
