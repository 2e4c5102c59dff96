/*
 * Collects optional profile edits in mutable fields where null means unchanged; hasProfileUpdate
 * turns true once any field is set.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.domain.profile.model.Gender

internal class ProfileFieldUpdates {
    var firstName: String? = null
    var lastName: String? = null
    var gender: Gender? = null
    var dateOfBirth: String? = null

    val hasProfileUpdate: Boolean
        get() = listOfNotNull(firstName, lastName, gender, dateOfBirth).isNotEmpty()

    // Missing names keep the current values
    fun applyNames(names: Pair<String?, String?>) {
        // For example, names (null, "x") keep firstName and set lastName to "x".
        firstName = names.first ?: firstName
        lastName = names.second ?: lastName
    }
}
