/*
 * Holds the profile id and name for a security-code request.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.common.Uuid

data class SecurityCodeRequest(
    val profileId: Uuid,
    val profileName: String,
)
