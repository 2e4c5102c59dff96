/*
 * Supplies a header as a composable lambda stored in a top-level value, ready to pass wherever a
 * ColumnScope content slot is expected, such as a card's content. Inside the caller's column it
 * opens its own full-width column with 14dp padding, which stacks a person icon, a bold title and
 * a subtitle, all centered horizontally. Text comes from the overview feature's generated string
 * resources. Colors and type styles come from whatever MaterialTheme is in scope, so the header
 * follows the app's theme.
 */
package com.dalvifen.feature.overview.personaldata.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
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
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.personal_data_header_subtitle
import dalvifen.feature.overview.generated.resources.personal_data_header_title

// Card content with the personal data header: icon, title and subtitle.
internal val personalDataHeaderContent: @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth().padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,) {
        // The content description is null, so accessibility services skip the icon and the title
        // below carries the meaning.
        Icon(imageVector = Icons.Outlined.Person,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.primary,)
        // The 8dp gap separates the icon from the title; the title and subtitle have no spacer
        // between them.
        Spacer(Modifier.height(8.dp))
        // TextAlign.Center keeps a title that wraps onto several lines centered, not only the
        // block as a whole.
        Text(stringResource(Res.string.personal_data_header_title),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,)
        // onSurfaceVariant gives the subtitle a softer color than the title's onSurface, ranking
        // it below the title.
        Text(stringResource(Res.string.personal_data_header_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,)
    }
}
