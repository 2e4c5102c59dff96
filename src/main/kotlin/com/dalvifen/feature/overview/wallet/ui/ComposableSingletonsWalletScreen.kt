/*
 * Holds composable lambdas for the wallet screen: a back arrow, a bold title, an empty slot, an
 * icon-only add-card control, and an add-card control with an icon and a label. The back arrow's
 * description comes from the core resource bundle, and every other string comes from this
 * feature's bundle. Each string is looked up with stringResource while composing, so it follows
 * the current locale.
 */
package com.dalvifen.feature.overview.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_add_card
import dalvifen.feature.overview.generated.resources.wallet_add_card
import dalvifen.feature.overview.generated.resources.wallet_title

/**
 * Each member holds content with no captured state, so one instance built here is shared by every
 * composition that uses it.
 */
object ComposableSingletonsWalletScreen {

    /**
     * The AutoMirrored arrow flips direction in right-to-left layouts.
     */
    internal val backIconContent: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = stringResource(CoreRes.string.desc_back)
        )
    }

    /**
     * The text style is the theme's titleLarge, with the weight forced to bold whatever that style
     * sets.
     */
    internal val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.wallet_title),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
    }

    /**
     * Draws nothing; a slot given this shows no content.
     */
    internal val emptyContent: @Composable () -> Unit = {}

    /**
     * Unlike addCardButtonContent, this shows the Add glyph alone at the Icon's default size, with
     * no label.
     */
    internal val addCardIconContent: @Composable () -> Unit = {
        // Icon-only, so it needs a description for screen readers.
        Icon(
            Icons.Outlined.Add,
            contentDescription = stringResource(Res.string.desc_add_card)
        )
    }

    /**
     * The row has 14dp of horizontal padding and 8dp of vertical padding, with a 6dp gap between
     * the icon and the label. Vertical centring lines up the 20dp icon with the middle of the
     * label text.
     */
    internal val addCardButtonContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No description because the Text beside it already names the action.
            Icon(
                Icons.Outlined.Add,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            // The label uses the theme's labelLarge style, read from the MaterialTheme in effect
            // where this is composed.
            Text(
                text = stringResource(Res.string.wallet_add_card),
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
