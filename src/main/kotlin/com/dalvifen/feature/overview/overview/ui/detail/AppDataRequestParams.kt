/*
 * Groups an app id, a user code and an expiry into one value with value equality.
 */
package com.dalvifen.feature.overview.overview.ui.detail

data class AppDataRequestParams(
    val appId: String,
    val userCode: String,
    val expires: Long
)
