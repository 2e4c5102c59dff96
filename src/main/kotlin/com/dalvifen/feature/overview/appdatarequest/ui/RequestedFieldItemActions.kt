package com.dalvifen.feature.overview.appdatarequest.ui

/**
 * The events of a requested field item.
 */
internal data class RequestedFieldItemActions(
    val onValueChange: (String) -> Unit,
    val onStartKycVerification: () -> Unit,
    val onAddEmail: () -> Unit,
    val onAddPhoneNumber: () -> Unit
)
