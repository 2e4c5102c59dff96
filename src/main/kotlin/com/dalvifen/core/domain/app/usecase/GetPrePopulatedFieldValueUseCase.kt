/*
 * Fills a requested field from the profile by matching the field's normalized name.
 */
package com.dalvifen.core.domain.app.usecase

import com.dalvifen.core.domain.profile.model.Profile

/** The profile's value for a requested field, by the field's name; "" when it has none. */
class GetPrePopulatedFieldValueUseCase {
    operator fun invoke(fieldName: String, profile: Profile?): String {
        if (profile == null) return ""
        // Lowercased, with dashes and spaces made underscores, so "First-Name" and "first name"
        // both become "first_name". An unknown name, or a profile without the value, gives "".
        // Phone takes the primary number, else the first.
        return when (fieldName.lowercase().replace("-", "_").replace(" ", "_")) {
            "first_name", "firstname" -> profile.firstName
            "last_name", "lastname" -> profile.lastName
            "email" -> profile.primaryEmail?.emailAddress
            "phone_number", "phonenumber", "phone" -> (profile.phoneNumbers.firstOrNull { it.isPrimary } ?: profile.phoneNumbers.firstOrNull())?.phoneNumber
            "date_of_birth", "dateofbirth", "birth_date", "birthdate", "dob" -> profile.dateOfBirth
            "gender" -> profile.gender?.name
            else -> null
        }.orEmpty()
    }
}
