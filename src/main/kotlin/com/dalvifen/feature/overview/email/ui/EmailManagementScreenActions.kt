/*
 * Declares callbacks that forward user intents and back presses, and request verification for an
 * email and its id.
 */
package com.dalvifen.feature.overview.email.ui

import com.dalvifen.feature.overview.email.EmailManagementContract

interface EmailManagementScreenActions {
    fun onIntent(intent: EmailManagementContract.EmailIntent)
    fun onBackClick()
    fun onNavigateToVerification(email: String, emailId: String)
}
