/*
 * Gives a Compose screen one stable back-click callback. If the screen was opened from a deep
 * link, the callback first runs the optional deep-link completion handler and then the regular
 * back handler. The three helpers below return constant answers.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun rememberDeepLinkAwareBackClick(
    fromDeepLink: Boolean,
    returnUrl: String?,
    onBackClick: () -> Unit,
    onDeepLinkComplete: (() -> Unit)?,
): () -> Unit {
    val currentFromDeepLink by rememberUpdatedState(fromDeepLink)
    val currentOnBackClick by rememberUpdatedState(onBackClick)
    val currentOnDeepLinkComplete by rememberUpdatedState(onDeepLinkComplete)

    // Created once without keys. Because it reads the updated-state values, it still sees the
    // latest arguments.
    return remember {
        {
            if (currentFromDeepLink) {
                currentOnDeepLinkComplete?.invoke()
            }
            currentOnBackClick()
        }
    }
}

fun shouldShowApprovalSuccessCloseButton(fromDeepLink: Boolean): Boolean = true

fun shouldShowApprovalSuccessHomeButton(fromDeepLink: Boolean): Boolean = false

fun shouldShowManualBrowserReturnHint(fromDeepLink: Boolean, returnUrl: String?): Boolean = false
