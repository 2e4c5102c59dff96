/*
 * Defines the overview menu rows and builds their list. Each row pairs a string id with an
 * OverviewMenuIcon, and the chevron flag defaults to true, so no row built here hides its chevron.
 * A single boolean picks one of two fixed, immutable lists.
 */
package com.dalvifen.feature.overview.overview.ui.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Rows compare by value, so equality covers the id, icon and chevron flag; nothing here checks
 * that ids are unique.
 */
internal data class OverviewMenuItem(
    val id: String,
    val icon: OverviewMenuIcon,
    val hasChevron: Boolean = true,
)

/**
 * The flag only adds the "id_verification" row, second after "personal_data". Both lists otherwise
 * hold the same six items in the same order, so a new row must go into both branches.
 */
internal fun createOverviewMenuItems(isKmpKycEnabled: Boolean): ImmutableList<OverviewMenuItem> {
    return if (isKmpKycEnabled) {
        // With the flag on the list holds seven rows; persistentListOf returns an immutable list
        // that callers cannot reorder or extend.
        persistentListOf(
            OverviewMenuItem(id = "personal_data", icon = OverviewMenuIcon.PersonalData),
            OverviewMenuItem(id = "id_verification", icon = OverviewMenuIcon.IdVerification),
            OverviewMenuItem(id = "wallet", icon = OverviewMenuIcon.Wallet),
            OverviewMenuItem(id = "active_sessions", icon = OverviewMenuIcon.ActiveSessions),
            OverviewMenuItem(id = "apps", icon = OverviewMenuIcon.Apps),
            OverviewMenuItem(id = "linked_devices", icon = OverviewMenuIcon.LinkedDevices),
            OverviewMenuItem(id = "settings", icon = OverviewMenuIcon.Settings),
        )
    } else {
        // With the flag off the list holds six rows.
        persistentListOf(
            OverviewMenuItem(id = "personal_data", icon = OverviewMenuIcon.PersonalData),
            OverviewMenuItem(id = "wallet", icon = OverviewMenuIcon.Wallet),
            OverviewMenuItem(id = "active_sessions", icon = OverviewMenuIcon.ActiveSessions),
            OverviewMenuItem(id = "apps", icon = OverviewMenuIcon.Apps),
            OverviewMenuItem(id = "linked_devices", icon = OverviewMenuIcon.LinkedDevices),
            OverviewMenuItem(id = "settings", icon = OverviewMenuIcon.Settings),
        )
    }
}
