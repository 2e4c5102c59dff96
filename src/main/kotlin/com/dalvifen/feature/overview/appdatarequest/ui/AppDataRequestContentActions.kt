package com.dalvifen.feature.overview.appdatarequest.ui

import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract

/**
 * Groups the callbacks that the App Data Request content composables forward.
 */
@Suppress("LongParameterList")
internal data class AppDataRequestContentActions(
    val onIntent: (AppDataRequestContract.AppDataRequestIntent) -> Unit,
    val onStartKycVerification: () -> Unit,
    val onBackClick: () -> Unit,
    val onNavigateToEmailManagement: () -> Unit,
    val onNavigateToPhoneManagement: () -> Unit,
)
