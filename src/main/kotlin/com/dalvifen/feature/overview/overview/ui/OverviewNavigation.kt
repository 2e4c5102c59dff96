/*
 * Lists the destinations the overview can lead to. Most take no data, while the session, app
 * detail and image viewer targets take a Uuid.
 */
package com.dalvifen.feature.overview.overview.ui

import com.dalvifen.core.common.Uuid

/**
 * Navigation callbacks for the Overview screen.
 */
interface OverviewNavigation {
    fun navigateToPersonalData()
    fun navigateToVerification()
    fun navigateToWallet()
    fun navigateToActiveSessions()
    fun navigateToLinkedDevices()
    fun navigateToSessionDetail(appId: Uuid)
    fun navigateToSettings()
    fun navigateToDeveloperSettings()
    fun navigateToAppDetail(appId: Uuid)
    /**
     * Unlike navigateToAppDetail, appId here is a String, and it travels with a userCode and a
     * Long expires value.
     */
    fun navigateToAppDataRequest(appId: String, userCode: String, expires: Long)
    fun navigateToImageViewer(profileId: Uuid)
}
