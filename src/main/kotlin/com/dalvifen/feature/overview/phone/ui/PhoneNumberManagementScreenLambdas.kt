/*
 * Defines top-level composable lambdas that fill a phone-number management screen: a header list
 * item, the header card's body, an empty slot and a back-navigation icon. Because they are
 * top-level values, each lambda is created once, and the same instance is passed on every
 * recomposition.
 */
package com.dalvifen.feature.overview.phone.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.phone_management_header_subtitle
import dalvifen.feature.overview.generated.resources.phone_management_header_title

/**
 * Composable lambdas for the slots of `PhoneNumberManagementScreen` and its `LazyColumn.item`
 * builder; none captures an outside value.
 */
internal val phoneManagementHeaderItem: @Composable LazyItemScope.() -> Unit = {
    HeaderCard()
}

/**
 * Runs inside a caller's Column, as its ColumnScope receiver shows. It nests its own full-width
 * Column with 14.dp padding so that it can center the icon, title and subtitle horizontally.
 */
internal val phoneManagementHeaderCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the title and subtitle text.
        Icon(
            imageVector = Icons.Outlined.Phone,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        // A Spacer with no size and 4.dp padding on every side takes up 8.dp each way, which
        // leaves an 8.dp gap between the icon and the title.
        Spacer(modifier = Modifier.padding(4.dp))
        Text(
            text = stringResource(Res.string.phone_management_header_title),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        // Uses onSurfaceVariant and a smaller style, so the subtitle reads as secondary to the
        // bold onSurface title.
        Text(
            text = stringResource(Res.string.phone_management_header_subtitle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Emits no UI, so passing it fills a composable slot with nothing.
 */
internal val phoneManagementEmptyContent: @Composable () -> Unit = {}

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and its description comes from the core
 * module's shared resources.
 */
internal val phoneManagementBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = stringResource(CoreRes.string.desc_back),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}
