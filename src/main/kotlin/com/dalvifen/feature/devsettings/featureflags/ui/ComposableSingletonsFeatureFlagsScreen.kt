/*
 * Private, parameterless composables that each draw one fixed piece of the feature flags screen:
 * title, back arrow, empty-search message, search hint and search icon. Text comes from the
 * feature's own string resources, while the back and search content descriptions come from the
 * shared core resources. Colors and typography are read from MaterialTheme at composition, so they
 * follow whatever theme encloses the call.
 */
package com.dalvifen.feature.devsettings.featureflags.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.core.presentation.ui.generated.resources.desc_search
import dalvifen.feature.devsettings.generated.resources.Res
import dalvifen.feature.devsettings.generated.resources.feature_flags_empty_search
import dalvifen.feature.devsettings.generated.resources.feature_flags_search_hint
import dalvifen.feature.devsettings.generated.resources.feature_flags_title

/**
 * The explicit bold weight overrides the weight carried by the titleLarge style.
 */
@Composable
private fun FeatureFlagsTitle() =
    Text(
        text = stringResource(Res.string.feature_flags_title),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge,
    )

/**
 * The auto-mirrored arrow flips to point the other way in right-to-left layouts.
 */
@Composable
private fun BackIcon() =
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = stringResource(CoreRes.string.desc_back),
    )

/**
 * The LazyItemScope receiver means this can only be called from a lazy list item block; the
 * padding is 12dp on every side.
 */
@Composable
private fun LazyItemScope.EmptySearchResultText() =
    Text(
        text = stringResource(Res.string.feature_flags_empty_search),
        modifier = Modifier.padding(12.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )

@Composable
private fun SearchHintText() =
    Text(text = stringResource(Res.string.feature_flags_search_hint))

/**
 * Shows the same hint string as SearchHintText and differs only in the dimmer onSurfaceVariant
 * color.
 */
@Composable
private fun SearchHintTextMuted() =
    Text(
        text = stringResource(Res.string.feature_flags_search_hint),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )

/**
 * The onSurfaceVariant tint matches the muted hint text and the empty-search message.
 */
@Composable
private fun SearchIcon() =
    Icon(
        imageVector = Icons.Outlined.Search,
        contentDescription = stringResource(CoreRes.string.desc_search),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
