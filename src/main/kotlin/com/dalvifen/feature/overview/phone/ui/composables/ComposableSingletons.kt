/*
 * Supplies two ready-made composable lambdas for phone number items: a "more options" icon and a
 * star badge labelled as primary. Both read their colors from MaterialTheme.colorScheme and their
 * text from string resources while composing, so callers must invoke them inside a composition,
 * where the surrounding theme decides their colors.
 */
package com.dalvifen.feature.overview.phone.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_more_options
import dalvifen.feature.overview.generated.resources.phone_label_primary

/**
 * Because these are vals on a single object, each lambda is built once and every caller shares
 * that same instance.
 */
object ComposableSingletons {
  /** "More options" icon shown on a phone number item. */
  internal val moreOptionsIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.MoreVert,
      contentDescription = stringResource(Res.string.desc_more_options),
      modifier = Modifier.size(18.dp),
      tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
  }

  /** Star badge marking the primary phone number. */
  internal val primaryBadge: @Composable () -> Unit = {
    Row(
      modifier = Modifier
        .padding(horizontal = 4.dp, vertical = 2.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
      // The description is null because the Text beside it already names the badge, so
      // accessibility services read the label only once.
      Icon(
        imageVector = Icons.Outlined.Star,
        contentDescription = null,
        modifier = Modifier.size(10.dp),
        tint = MaterialTheme.colorScheme.primary,
      )
      // The fontWeight given here overrides the weight in labelSmall, while the size and other
      // settings of that style still apply.
      Text(
        text = stringResource(Res.string.phone_label_primary),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelSmall,
        fontWeight = FontWeight.Medium,
      )
    }
  }
}
