/*
 * Fixed set of overview menu icons; declaration order sets each ordinal.
 */
package com.dalvifen.feature.overview.overview.ui.model

internal enum class OverviewMenuIcon {
    PersonalData,
    IdVerification,
    Wallet,
    ActiveSessions,
    LinkedDevices,
    Settings,
    Apps,
}
