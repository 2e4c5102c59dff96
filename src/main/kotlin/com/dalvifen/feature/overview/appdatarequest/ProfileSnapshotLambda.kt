/*
 * Picks the profile list to use: the observed list when it has entries, otherwise the initial
 * profile alone.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.domain.profile.model.Profile

private class ProfileSnapshotLambda :

    suspend (List<Profile>, Profile?) -> List<Profile> {

    override suspend operator fun invoke(

        profiles: List<Profile>,

        initialProfile: Profile?,

    ): List<Profile> {

        // Example: an empty list with a null initial profile gives an empty list; with initial
        // profile P it gives [P].
        return if (profiles.isEmpty()) listOfNotNull(initialProfile) else profiles

    }

}
