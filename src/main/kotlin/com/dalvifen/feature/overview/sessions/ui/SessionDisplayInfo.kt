/*
 * Turns a session model into the two strings shown on an active-session card: a device title and a
 * location line. The device label is used when it is not blank; otherwise a localized placeholder
 * is shown. The location shows a flag plus the country code only when the code passes a two-letter
 * check; otherwise an unavailable message is shown. Every lookup calls stringResource, so these
 * functions must run inside composition.
 */
package com.dalvifen.feature.overview.sessions.ui

import androidx.compose.runtime.Composable
import com.dalvifen.core.presentation.ui.util.getCountryFlag
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsContract.SessionUiModel
import java.util.Locale
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.active_sessions_country_code
import dalvifen.feature.overview.generated.resources.active_sessions_location_unavailable
import dalvifen.feature.overview.generated.resources.active_sessions_unknown_device

/** UI-facing subtitle parts for an active-session card. */
data class SessionDisplayInfo(
    val deviceTitle: String,
    val location: String
)

private const val COUNTRY_CODE_LENGTH = 2

@Composable
fun sessionDisplayInfo(session: SessionUiModel): SessionDisplayInfo {
    return SessionDisplayInfo(
        deviceTitle = session.deviceLabel?.takeIf { it.isNotBlank() }
            ?: stringResource(Res.string.active_sessions_unknown_device),
        location = session.locationLabel()
    )
}

@Composable
private fun SessionUiModel.locationLabel(): String {
    // Trimming and uppercasing with Locale.ROOT turn " de " into "DE", whatever the device locale
    // is.
    val normalizedCountryCode = countryCode.trim().uppercase(Locale.ROOT)
    // "DE" passes. "D1" and "DEU" fail and fall through to the unavailable text.
    val isIsoCountryCode =
        normalizedCountryCode.length == COUNTRY_CODE_LENGTH &&
            normalizedCountryCode.all(Char::isLetter)
    return if (isIsoCountryCode) {
        // The flag and the normalized code fill the resource's format arguments in this order.
        stringResource(
            Res.string.active_sessions_country_code,
            normalizedCountryCode.getCountryFlag(),
            normalizedCountryCode
        )
    } else {
        stringResource(Res.string.active_sessions_location_unavailable)
    }
}
