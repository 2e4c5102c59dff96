/*
 * Decides whether to ask for a security code, building a SecurityCodeRequest from the profile's id
 * and name, or returning null when no prompt applies.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.domain.app.model.AppDataRequestInfo
import com.dalvifen.core.domain.profile.model.Profile

private class SecurityCodeStateLambda :

    suspend (AppDataRequestInfo?, Profile?, Boolean, Int) -> SecurityCodeRequest? {

    // The fourth combined value is not read here.
    override suspend operator fun invoke(

        appInfo: AppDataRequestInfo?,

        profile: Profile?,

        expired: Boolean,

        countdown: Int,

    ): SecurityCodeRequest? {

        // Null when expired, when the app info is null or multi-factor is off (the != true check
        // covers both), or when no profile is selected.
        return if (expired || appInfo?.multiFactorEnabled != true || profile == null) {

            null

        } else {

            SecurityCodeRequest(

                profile.id,

                profile.name,

            )

        }

    }

}
