/*
 * Keeps three composable lambdas as values in a companion object, so the session detail screen can
 * hand the same instances to slot parameters. The terminate label and the back icon read localized
 * strings from two generated resource bundles, which are told apart by the OverviewRes import
 * alias.
 */
package com.dalvifen.feature.overview.sessions.detail.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.overview.generated.resources.Res as OverviewRes
import dalvifen.feature.overview.generated.resources.active_sessions_terminate

/**
 * Shared composable lambda instances used by the session detail screen.
 */
internal interface ComposableSingletons {
    companion object {
        /**
         * The RowScope receiver fits a button's content slot. The label uses the labelMedium text
         * style.
         */
        val terminateButtonContent: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(OverviewRes.string.active_sessions_terminate),
                style = MaterialTheme.typography.labelMedium
            )
        }

        /**
         * The auto-mirrored arrow flips in right-to-left layouts. Its description comes from the
         * core bundle, not the overview bundle.
         */
        val backButtonIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                contentDescription = stringResource(Res.string.desc_back)
            )
        }

        /**
         * Draws nothing. It fills a slot that needs a non-null lambda.
         */
        val emptySlot: @Composable () -> Unit = {
            // No-op
        }
    }
}
