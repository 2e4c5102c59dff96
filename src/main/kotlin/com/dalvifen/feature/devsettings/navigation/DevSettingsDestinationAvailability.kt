/*
 * Two-value enum, Available or Blocked, describing a developer-settings destination.
 */
package com.dalvifen.feature.devsettings.navigation

enum class DevSettingsDestinationAvailability {
    Available,
    Blocked,
}
