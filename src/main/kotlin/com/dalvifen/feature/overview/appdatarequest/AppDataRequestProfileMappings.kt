/*
 * Merges the current profile into a list: it replaces the entry with the same id in place, or
 * appends it if no entry matches; a null profile leaves the list unchanged.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.domain.profile.model.Profile

internal fun List<Profile>.withCurrentProfile(currentProfile: Profile?): List<Profile> {
	if (currentProfile == null) {
		return this
	}

	if (isEmpty()) {
		return listOf(currentProfile)
	}

	var replaced = false
	val updatedProfiles =
		map { profile ->
			if (profile.id == currentProfile.id) {
				replaced = true
				currentProfile
			} else {
				profile
			}
		}

	return if (replaced) {
		updatedProfiles
	} else {
		updatedProfiles + currentProfile
	}
}
