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
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_add_card
import dalvifen.feature.overview.generated.resources.wallet_add_card
import dalvifen.feature.overview.generated.resources.wallet_title

/**
 * Each member holds content with no captured state, so one instance built here is shared by every
 * composition that uses it.
 */
@OptIn(ComposeCompilerApi::class)
object ComposableSingletonsWalletScreen {

    /**
     * The first argument is the group key for this content; each member uses a different one, so
     * changing it makes the runtime treat the content as a new group.
     */
    internal val lambda1378875054: @Composable (() -> Unit) =
        composableLambdaInstance(-1378875054, false, @Composable {
            // The fully qualified Res picks the core module's strings, since the imported Res
            // points at this feature's resources.
            Icon(
                Icons.AutoMirrored.Outlined.ArrowBack,
                contentDescription = stringResource(
                    dalvifen.core.presentation.ui.generated.resources.Res.string.desc_back)
            )
        }) as @Composable (() -> Unit)

    internal val lambda1113154323: @Composable (() -> Unit) =
        composableLambdaInstance(-1113154323, false, @Composable {
            Text(
                text = stringResource(Res.string.wallet_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
        }) as @Composable (() -> Unit)

    /**
     * Draws nothing; a slot given this shows no content.
     */
    internal val lambda1803245959: @Composable (() -> Unit) =
        composableLambdaInstance(1803245959, false, @Composable { /* Empty */ }) as @Composable (() -> Unit)

    internal val lambda893367932: @Composable (() -> Unit) =
        composableLambdaInstance(-893367932, false, @Composable {
            // Icon-only, so it needs a description for screen readers.
            Icon(
                Icons.Outlined.Add,
                contentDescription = stringResource(Res.string.desc_add_card)
            )
        }) as @Composable (() -> Unit)

    internal val lambda1134990026: @Composable (() -> Unit) =
        composableLambdaInstance(-1134990026, false, @Composable {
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
                Text(
                    text = stringResource(Res.string.wallet_add_card),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }) as @Composable (() -> Unit)
}
