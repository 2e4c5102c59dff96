/*
 * Starts identity verification on the desktop. The launcher tries to open the provider's page in
 * the browser, and either way it records the profile through onLaunched. The remembered wrapper
 * keeps that profile in state and watches window focus. Once the window has lost focus and then
 * regained it after a launch, the wrapper reports the verification as submitted and stops
 * following the profile. The launch therefore has to set launchedFor before the focus round trip,
 * or the round trip is not counted.
 */
package com.dalvifen.core.presentation.ui.kyc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalWindowInfo
import com.dalvifen.core.presentation.ui.util.PlatformClipboard
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.deeplink.KycCompletionStatus
import java.awt.Desktop
import java.net.URI

enum class KycVerificationUiStatus { UNVERIFIED, PENDING_REVIEW, VERIFIED }

enum class KycVerificationUiError { CONFIGURATION, UNAVAILABLE, UNAUTHORIZED, NETWORK, UNKNOWN }

enum class KycPlatformLaunchError { NETWORK, UNAVAILABLE, UNAUTHORIZED, PERMISSION_DENIED, UNKNOWN }

/** A provider session to open for [profileId]. */
data class KycPlatformLaunchRequest(val profileId: Uuid, val verificationUrl: String)

/**
 * Opens the provider's verification page in the system browser. Where none opens, the page's link
 * goes to the clipboard and the launch counts as unavailable; the profile is followed all the same,
 * since the link may be opened outside the program.
 */
class PlatformKycLauncher internal constructor(
    private val onLaunched: (Uuid) -> Unit,
    private val onLaunchFailed: (KycPlatformLaunchError) -> Unit,
) {
    fun launch(request: KycPlatformLaunchRequest) {
        // Desktop.getDesktop throws where the platform has no desktop support, so it is called
        // only after isDesktopSupported. On a headless system desktop stays null and the launch
        // takes the copy path.
        val desktop = if (Desktop.isDesktopSupported()) Desktop.getDesktop() else null
        // A malformed URL or a failing browse both make runCatching fail, so opened becomes false
        // instead of an exception escaping launch.
        val opened = desktop?.isSupported(Desktop.Action.BROWSE) == true &&
            runCatching { desktop.browse(URI(request.verificationUrl)) }.isSuccess
        if (opened) {
            onLaunched(request.profileId)
        } else {
            println("ID verification page: ${request.verificationUrl}")
            // Any clipboard failure is ignored here, and the line printed just above still shows
            // the link.
            runCatching { PlatformClipboard().setText(request.verificationUrl) }
            // onLaunched runs before onLaunchFailed, so the profile is already being followed when
            // the failure is reported.
            onLaunched(request.profileId)
            onLaunchFailed(KycPlatformLaunchError.UNAVAILABLE)
        }
    }
}

/**
 * The browser gives the desktop no completion callback: when the window has the focus again after
 * the page was opened or its link copied, [onKycCompleted] reports the verification as submitted,
 * and the caller's profile sync brings the provider's result.
 */
@Composable
fun rememberPlatformKycLauncher(
    onKycCompleted: (profileId: Uuid, status: KycCompletionStatus) -> Unit,
    onLaunchFailed: (KycPlatformLaunchError) -> Unit,
): PlatformKycLauncher {
    val currentOnKycCompleted = rememberUpdatedState(onKycCompleted)
    val currentOnLaunchFailed = rememberUpdatedState(onLaunchFailed)
    // The profile of the last launch. It is cleared once completion is reported, and null means no
    // launch is being followed.
    var launchedFor by remember { mutableStateOf<Uuid?>(null) }
    // Set when the window loses focus after a launch. Only a regain that follows it counts, so a
    // window that was already focused at launch reports nothing until it has left and returned.
    var leftWindow by remember { mutableStateOf(false) }
    val focused = LocalWindowInfo.current.isWindowFocused
    // Restarts on every change of focus. Example: a launch while focused sets launchedFor; the
    // browser takes focus, so focused becomes false and leftWindow becomes true; the user returns,
    // focused is true with leftWindow set, so SUBMITTED is reported and both fields are reset.
    LaunchedEffect(focused) {
        val profileId = launchedFor ?: return@LaunchedEffect
        if (!focused) {
            leftWindow = true
        } else if (leftWindow) {
            launchedFor = null
            leftWindow = false
            currentOnKycCompleted.value(profileId, KycCompletionStatus.SUBMITTED)
        }
    }
    // Remembered once. Its lambdas write the state above and read the updated-state holders, so
    // the same launcher always calls the newest callbacks.
    return remember {
        PlatformKycLauncher(
            onLaunched = { launchedFor = it },
            onLaunchFailed = { currentOnLaunchFailed.value(it) },
        )
    }
}
