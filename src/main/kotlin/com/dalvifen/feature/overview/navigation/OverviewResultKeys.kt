package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.internal.StabilityInferred
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.CountryCode
import com.dalvifen.core.presentation.ui.navigation.result.ScreenResultKey

/**
 * Typed result keys for the Overview module, used to pass data from one screen back
 * to the screen that awaits it.
 *
 * Every key embeds a per-recipient [Uuid] so that results meant for different
 * recipients never share a key id.
 */
@StabilityInferred(parameters = 1)
object OverviewResultKeys {

    /**
     * Both sides build the key id from this prefix, a slash and the recipient id. The prefix must
     * stay identical on each side, or a sent country code never reaches the screen awaiting it.
     */
    private const val COUNTRY_CODE_SELECTED_BASE_ID =
        "overview/phone-management/country-code-selected"

    /**
     * Per-recipient key for a country-code pick; [recipientId] must be the same on the
     * sending and the receiving side.
     */
    fun countryCodeSelected(
        recipientId: Uuid,
        isActive: () -> Boolean,
    ): ScreenResultKey<CountryCode> = ScreenResultKey(
        id = "$COUNTRY_CODE_SELECTED_BASE_ID/$recipientId",
        serializer = CountryCode.serializer(),
        isActive = isActive,
    )
}
