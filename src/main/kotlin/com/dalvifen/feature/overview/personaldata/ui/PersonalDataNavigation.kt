/*
 * Navigation contract for the personal data screen: back, email management, phone management.
 */
package com.dalvifen.feature.overview.personaldata.ui

internal interface PersonalDataNavigation {
    fun onBackClick()
    fun onNavigateToEmailManagement()
    fun onNavigateToPhoneManagement()
}
