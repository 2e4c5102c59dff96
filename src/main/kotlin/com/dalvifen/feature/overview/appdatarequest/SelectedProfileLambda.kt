/*
 * Chooses the selected profile from a list, preferring the one whose id matches the requested id.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.Profile

private class SelectedProfileLambda :

    suspend (List<Profile>, Uuid) -> Profile? {

    override suspend operator fun invoke(

        profiles: List<Profile>,

        requestedSelectedProfileId: Uuid,

    ): Profile? {

        // With no match it falls back to the first profile, and an empty list gives null. Example:
        // ids [a, b] with request c gives a.
        return profiles.firstOrNull { it.id == requestedSelectedProfileId }

            ?: profiles.firstOrNull()

    }

}
