package com.dalvifen.feature.overview.appdatarequest.ui

import com.dalvifen.core.presentation.ui.kyc.KycPlatformLaunchRequest

/**
 * Groups the side-effect event handlers of the App Data Request screen.
 */
@Suppress("LongParameterList")
internal data class AppDataRequestEffectHandlers(
    val onNavigateBack: () -> Unit,
    val onLaunchKycVerification: (KycPlatformLaunchRequest) -> Unit,
)
