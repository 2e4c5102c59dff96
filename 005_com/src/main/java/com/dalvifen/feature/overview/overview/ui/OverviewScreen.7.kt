package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalvifen.feature.overview.overview.OverviewContract
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.message_profile_greeting
import dalvifen.feature.overview.generated.resources.message_profile_subtitle

/**
 * Centred profile header: avatar, then name or fallback greeting, then a fixed subtitle, each 12dp
 * apart.
 */
@Composable
private fun ProfileSection(
    uiState: OverviewContract.UiState.Content,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (imageUrl: String, contentDescription: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returns before the Surface when profileInfo is null, so nothing is drawn (no background, no
    // spacing) and the caller's modifier is never applied.
    val profileInfo = uiState.profileInfo ?: return

    Surface(modifier = modifier) {
        // Padding sits inside the Surface, so the Surface background also covers the 14dp/22dp
        // inset around the content.
        Box(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 22.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Click callbacks are passed through unchanged; the upload flag comes from the
                // content state, not from profileInfo.
                ProfileAvatar(
                    profileInfo = profileInfo,
                    isAvatarUploading = uiState.isAvatarUploading,
                    onAvatarClick = onAvatarClick,
                    onAvatarPreviewClick = onAvatarPreviewClick,
                )
                // Without a known name, a generic greeting is shown instead
                Text(
                    text = profileInfo.fullName ?: stringResource(Res.string.message_profile_greeting),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = stringResource(Res.string.message_profile_subtitle),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
