/*
 * Picks the visual treatment for a profile's KYC verification status: a circular avatar border and
 * a small labelled badge. Both functions branch on the three statuses with an exhaustive `when`,
 * so adding a status forces both to be updated. Colors come from MaterialTheme, so both must run
 * inside a composition under that theme.
 */
package com.dalvifen.feature.accounts.overview.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dalvifen.core.domain.kyc.model.KycVerificationStatus

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

import dalvifen.feature.accounts.generated.resources.Res
import dalvifen.feature.accounts.generated.resources.users_kyc_status_pending
import dalvifen.feature.accounts.generated.resources.users_kyc_status_unverified
import dalvifen.feature.accounts.generated.resources.users_kyc_status_verified

/** Tiered avatar ring tint per profile [status]. */
@Composable
fun profileAvatarBorderModifier(status: KycVerificationStatus): Modifier {
  // Unverified gets a transparent color, and pending and verified get different theme colors, so
  // the ring shows a tier at a glance.
  val borderColor =
    when (status) {
      KycVerificationStatus.UNVERIFIED -> Color.Transparent
      KycVerificationStatus.PENDING_REVIEW -> MaterialTheme.colorScheme.secondary
      KycVerificationStatus.VERIFIED -> MaterialTheme.colorScheme.primary
    }
  // A zero width together with the transparent color means unverified avatars draw no ring. Every
  // other status gets a 2dp ring.
  val borderWidth = if (status == KycVerificationStatus.UNVERIFIED) 0.dp else 2.dp
  return Modifier.border(borderWidth, borderColor, CircleShape)
}

/** Small KYC verification status badge. */
@Composable
fun KycStatusBadge(status: KycVerificationStatus, modifier: Modifier = Modifier) {
  // The Triple is destructured in order: label resource, badge background, then text color.
  val (labelRes, containerColor, contentColor) =
    when (status) {
      KycVerificationStatus.UNVERIFIED ->
        Triple(
          Res.string.users_kyc_status_unverified,
          MaterialTheme.colorScheme.surfaceContainerHigh,
          MaterialTheme.colorScheme.onSurfaceVariant,
        )
      KycVerificationStatus.PENDING_REVIEW ->
        Triple(
          Res.string.users_kyc_status_pending,
          MaterialTheme.colorScheme.secondaryContainer,
          MaterialTheme.colorScheme.onSecondaryContainer,
        )
      KycVerificationStatus.VERIFIED ->
        Triple(
          Res.string.users_kyc_status_verified,
          MaterialTheme.colorScheme.primaryContainer,
          MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
  // The caller's modifier goes on the Surface, so size and placement apply to the whole badge.
  Surface(
    modifier = modifier,
    shape = MaterialTheme.shapes.small,
    color = containerColor,
    contentColor = contentColor,
  ) {
    // No color is passed here, so the text uses the Surface's contentColor.
    Text(
      text = stringResource(labelRes),
      style = MaterialTheme.typography.labelMedium,
      fontWeight = FontWeight.Medium,
      modifier = Modifier.padding(horizontal = 6.dp, vertical = 6.dp),
    )
  }
}
