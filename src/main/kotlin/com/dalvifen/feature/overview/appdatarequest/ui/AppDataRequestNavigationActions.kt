/*
 * Carries three no-argument callbacks: one for going back and one each for opening email and phone
 * management.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

internal data class AppDataRequestNavigationActions(
    val onBackClick: () -> Unit,
    val onNavigateToEmailManagement: () -> Unit,
    val onNavigateToPhoneManagement: () -> Unit,
)
