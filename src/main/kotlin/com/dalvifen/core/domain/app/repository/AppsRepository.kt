/*
 * Contract for app data: a pending request is observed by app id, user code and profile and
 * answered with approveDataRequest. The apps a profile shared with are observed as a list or one
 * at a time.
 */
package com.dalvifen.core.domain.app.repository

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.app.model.AppDataApprovalRequest
import com.dalvifen.core.domain.app.model.AppDataApprovalResult
import com.dalvifen.core.domain.app.model.AppDataRequestInfo
import com.dalvifen.core.domain.app.model.AppField
import com.dalvifen.core.domain.app.model.AppWithUserData
import kotlinx.coroutines.flow.Flow

/** Other apps: their data requests, and the apps a profile shared data with. */
interface AppsRepository {
    /**
     * Elements are nullable, so collectors must handle a request with no info.
     */
    fun observeAppRequest(appId: Uuid, userCode: String, profileId: Uuid): Flow<AppDataRequestInfo?>
    suspend fun approveDataRequest(request: AppDataApprovalRequest): AppDataApprovalResult
    fun observeApps(profileId: Uuid): Flow<List<AppWithUserData>>
    fun observeAppWithUserData(profileId: Uuid, appId: Uuid): Flow<AppWithUserData?>
    fun observeFieldValues(profileId: Uuid, appId: Uuid): Flow<List<AppField>>
}
