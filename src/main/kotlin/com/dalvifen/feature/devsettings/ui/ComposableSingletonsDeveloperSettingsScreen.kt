/*
 * Builds the fixed pieces of the developer settings screen as composable lambdas: a bold title, a
 * back arrow icon and the inner layout of a feature flags card. Each is stored once in a private
 * top-level value and returned by an internal getter, so callers always get the same lambda
 * instance. Text is resolved from string resources when the lambda is composed, not when the value
 * is created. The back icon's label comes from the core UI module's resources, imported under the
 * CoreRes alias. The card layout is declared on ColumnScope, so whoever invokes it must do so from
 * inside a Column-based content slot.
 */
package com.dalvifen.feature.devsettings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.DeveloperMode
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.devsettings.generated.resources.Res
import dalvifen.feature.devsettings.generated.resources.developer_settings_feature_flags
import dalvifen.feature.devsettings.generated.resources.developer_settings_feature_flags_description
import dalvifen.feature.devsettings.generated.resources.developer_settings_title
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes

private val titleContent: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.developer_settings_title),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge,
    )
}

internal fun getTitleContent(): @Composable () -> Unit = titleContent

private val backIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = stringResource(CoreRes.string.desc_back),
    )
}

internal fun getBackIconContent(): @Composable () -> Unit = backIconContent

/**
 * The ColumnScope receiver is not used directly, because the weight modifier below resolves
 * against the enclosing Row's scope.
 */
private val featureFlagsCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 24dp leading icon in the primary color, with no label, so it reads as decoration
        // beside the text.
        Icon(
            imageVector = Icons.Outlined.DeveloperMode,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        // weight(1f) gives this column all the width left after the icons and the spacer, so a
        // long description wraps instead of pushing the arrow off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(Res.string.developer_settings_feature_flags),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(Res.string.developer_settings_feature_flags_description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The spacedBy(12.dp) gap applies on both sides of this spacer. The text column and the
        // arrow therefore sit 12 + 6 + 12 = 30dp apart.
        Spacer(
            modifier = Modifier.size(6.dp),
        )
        // The trailing chevron uses onSurfaceVariant, the same color as the description text, so
        // it stays less prominent than the primary-tinted leading icon.
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

internal fun getFeatureFlagsCardContent(): @Composable ColumnScope.() -> Unit = featureFlagsCardContent
