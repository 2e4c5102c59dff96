package com.dalvifen.core.presentation.ui.kyc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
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
 * Opens the provider's verification page in the system browser. The desktop gets no callback from
 * it: the result comes back through the profile sync.
 */
class PlatformKycLauncher internal constructor(
    private val onLaunchFailed: (KycPlatformLaunchError) -> Unit,
    private val onUrlToCopy: (String) -> Unit,
) {
    fun launch(request: KycPlatformLaunchRequest) {
        val desktop = if (Desktop.isDesktopSupported()) Desktop.getDesktop() else null
        if (desktop?.isSupported(Desktop.Action.BROWSE) == true) {
            runCatching { desktop.browse(URI(request.verificationUrl)) }.onFailure { onLaunchFailed(KycPlatformLaunchError.UNAVAILABLE) }
        } else {
            onUrlToCopy(request.verificationUrl)
        }
    }
}

/**
 * [onKycCompleted] is the provider's completion callback, which the desktop launcher never gets;
 * where no browser can be opened, [onUrlToCopy] shows the URL.
 */
@Composable
fun rememberPlatformKycLauncher(
    onKycCompleted: (profileId: Uuid, status: KycCompletionStatus) -> Unit,
    onLaunchFailed: (KycPlatformLaunchError) -> Unit,
    onUrlToCopy: (String) -> Unit = {},
): PlatformKycLauncher {
    val currentOnLaunchFailed = rememberUpdatedState(onLaunchFailed)
    val currentOnUrlToCopy = rememberUpdatedState(onUrlToCopy)
    return remember { PlatformKycLauncher({ currentOnLaunchFailed.value(it) }, { currentOnUrlToCopy.value(it) }) }
}
