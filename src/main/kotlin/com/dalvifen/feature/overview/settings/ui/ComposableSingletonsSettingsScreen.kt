/*
 * Holds three composable lambdas for the settings screen as fields of an object, so each is
 * created once and the same instance can be passed as slot content: the bold title text, the
 * back-arrow icon, and the icon-plus-label content of the developer settings button. Title and
 * back description come from the shared UI string resources; the developer label comes from the
 * overview feature's own resources.
 */
package com.dalvifen.feature.overview.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.DeveloperMode
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import dalvifen.core.presentation.ui.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.core.presentation.ui.generated.resources.label_settings
import dalvifen.feature.overview.generated.resources.Res as OverviewRes
import dalvifen.feature.overview.generated.resources.settings_developer_settings

@Suppress("Unused", "UnusedReceiverParameter")
internal object ComposableSingletonsSettingsScreen {
    internal val titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.label_settings),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = stringResource(Res.string.desc_back),
        )
    }

    /**
     * Runs in a RowScope, so the 20 dp icon, 6 dp spacer and label sit side by side; the icon has
     * no content description because the label beside it names the action.
     */
    internal val developerSettingsButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Outlined.DeveloperMode,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(modifier = Modifier.size(6.dp))
        Text(
            text = stringResource(OverviewRes.string.settings_developer_settings),
        )
    }
}
