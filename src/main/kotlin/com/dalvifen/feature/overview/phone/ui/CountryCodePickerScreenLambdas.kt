/*
 * Holds the title, back icon, search hint and search icon content for a country code picker as
 * top-level composable values. Each one resolves its localized string through Compose Resources
 * during composition and takes its color from the current MaterialTheme, so both follow locale and
 * theme changes.
 */
package com.dalvifen.feature.overview.phone.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.core.presentation.ui.generated.resources.desc_search
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.phone_country_code_picker_title
import dalvifen.feature.overview.generated.resources.phone_country_code_search_hint

/**
 * Composable lambdas for the slots of `CountryCodePickerScreen`; none captures an outside value.
 */
internal val countryCodePickerTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.phone_country_code_picker_title),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * The content description comes from the core resource bundle (CoreRes), not this feature's Res,
 * and the auto-mirrored arrow flips in right-to-left layouts.
 */
internal val countryCodePickerBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = stringResource(CoreRes.string.desc_back),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

/**
 * The hint uses onSurfaceVariant, a lower-emphasis color than the title's onSurface, matching the
 * search icon's tint.
 */
internal val countryCodeSearchHint: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.phone_country_code_search_hint),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * The content description lets screen readers announce this icon.
 */
internal val countryCodeSearchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Search,
        contentDescription = stringResource(CoreRes.string.desc_search),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
