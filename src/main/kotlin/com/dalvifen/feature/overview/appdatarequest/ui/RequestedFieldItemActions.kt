package com.dalvifen.feature.overview.appdatarequest.ui

/**
 * 项目字段组件事件集合。
 */
internal data class RequestedFieldItemActions(
    val onValueChange: (String) -> Unit,
    val onStartKycVerification: () -> Unit,
    val onAddEmail: () -> Unit,
    val onAddPhoneNumber: () -> Unit
)
