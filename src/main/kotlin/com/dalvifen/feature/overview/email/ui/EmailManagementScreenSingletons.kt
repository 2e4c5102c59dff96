/*
 * Holds composable lambdas as properties of one object, so each lambda is built once and the same
 * reference can be reused. Two feed header slots: one wraps HeaderCard for a lazy list item, the
 * other lays out a centred email icon, title and subtitle. A third draws nothing, and the last
 * shows a back arrow.
 */
package com.dalvifen.feature.overview.email.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Email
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
import dalvifen.feature.overview.generated.resources.email_management_header_subtitle
import dalvifen.feature.overview.generated.resources.email_management_header_title

internal object EmailManagementScreenSingletons {
    /**
     * The LazyItemScope receiver means this fits only an item slot of a lazy list, and it passes
     * nothing to HeaderCard.
     */
    internal val headerCardItem: @Composable LazyItemScope.() -> Unit = {
        HeaderCard()
    }

    /**
     * The ColumnScope receiver lets this serve as column-style content; the inner Column fills the
     * width, pads 14dp and centres every child.
     */
    internal val headerCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description leaves this icon unlabelled for accessibility, because
            // the title text beside it carries the meaning.
            Icon(
                imageVector = Icons.Outlined.Email,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            // Padding an empty Spacer by 4dp on all sides makes it 8dp tall, which is the gap
            // between the icon and the title.
            Spacer(Modifier.padding(4.dp))
            Text(
                text = stringResource(Res.string.email_management_header_title),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            // onSurfaceVariant and normal weight set the subtitle apart from the bold title.
            Text(
                text = stringResource(Res.string.email_management_header_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    /**
     * Fills a composable slot without drawing anything.
     */
    internal val emptyContent: @Composable () -> Unit = {}

    /**
     * The label comes from the core module's resources, imported as CoreRes so it does not clash
     * with this feature's Res.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = stringResource(CoreRes.string.desc_back),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
