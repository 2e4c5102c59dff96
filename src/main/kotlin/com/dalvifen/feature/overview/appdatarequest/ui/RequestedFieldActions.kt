/*
 * Bundles the four callbacks requested fields raise into one value.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

/**
 * Equality compares the lambda references, so reused lambdas give equal instances.
 */
internal data class RequestedFieldActions(
    val onFieldValueChange: (String, String) -> Unit,
    val onStartKycVerification: () -> Unit,
    val onAddEmail: () -> Unit,
    val onAddPhoneNumber: () -> Unit
)
