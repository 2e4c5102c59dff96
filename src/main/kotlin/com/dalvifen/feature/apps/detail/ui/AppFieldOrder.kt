/*
 * Sorts app fields for display: standard fields come first in a fixed order, and custom fields
 * follow. Field names are normalized before they are looked up in the priority table.
 */
package com.dalvifen.feature.apps.detail.ui

import com.dalvifen.core.domain.app.model.AppField
import kotlin.comparisons.compareBy

object AppFieldOrder {
    private val standardPriority =
        mapOf(
            "first_name" to 0,
            "firstname" to 0,
            "last_name" to 1,
            "lastname" to 1,
            "email" to 2,
            "phone_number" to 3,
            "phonenumber" to 3,
            "date_of_birth" to 4,
            "dateofbirth" to 4,
            "birth_date" to 4,
            "birthdate" to 4,
            "dob" to 4,
            "gender" to 5,
        )

    /**
     * Sorts on three keys in turn. Standard fields get 0 on the first key and their table priority
     * on the second, and unknown names get Int.MAX_VALUE. All custom fields tie on both keys, so
     * their title decides. For example, "Email" (2) sorts before "gender" (5).
     */
    val comparator: Comparator<AppField> =
        compareBy(
            { if (it.isCustom) 1 else 0 },
            { if (it.isCustom) 0 else standardPriority[it.name.normalizeFieldName()] ?: Int.MAX_VALUE },
            AppField::title,
        )

    /**
     * Example: "Date-Of Birth" becomes "date_of_birth", which matches priority 4.
     */
    internal fun String.normalizeFieldName(): String = lowercase().replace("-", "_").replace(" ", "_")
}
