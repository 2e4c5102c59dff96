package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.designsystem.components.zeroClickable
import com.dalvifen.core.presentation.ui.imagepicker.AvatarImage
import com.dalvifen.core.presentation.ui.imageviewer.sanitizeImageUrl
import com.dalvifen.feature.overview.overview.OverviewContract
import org.jetbrains.compose.resources.stringResource

import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_profile

// Circular profile avatar with an upload overlay and a small button in the corner.
// Tapping the avatar opens a preview when the URL is safe, otherwise it starts picking a new one.
@Composable
private fun ProfileAvatar(
    profileInfo: OverviewContract.ProfileInfo,
    isAvatarUploading: Boolean,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (String, String) -> Unit
) {
    Box(modifier = Modifier.size(108.dp)) {
        val circleShape = CircleShape
        val avatarModifier = Modifier.matchParentSize()

        // Clipping comes before background so the fill stays circular. Merged semantics make the
        // avatar one accessibility node.
        Box(
            modifier = avatarModifier
                .clip(circleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                .semantics(mergeDescendants = true) { profileAvatarSemantics(this) }
                .zeroClickable(
                    shape = circleShape,
                    enabled = !isAvatarUploading,
                    onClick = {
                        val safeAvatarUrl = profileInfo.avatarUrl?.let { sanitizeImageUrl(it) }
                        if (safeAvatarUrl != null) {
                            // The preview receives the sanitized URL, not the raw one, and a null
                            // fullName is passed as an empty string.
                            onAvatarPreviewClick(
                                safeAvatarUrl,
                                profileInfo.fullName.orEmpty()
                            )
                        } else {
                            // A missing URL, or one that sanitizeImageUrl rejects, falls back to
                            // picking a new avatar instead of opening an empty preview.
                            onAvatarClick()
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            AvatarImage(
                hasAvatar = profileInfo.hasAvatar,
                avatarUrl = profileInfo.avatarUrl,
                contentDescription = stringResource(Res.string.desc_profile),
                modifier = Modifier.matchParentSize()
            )
            // The overlay is drawn after the image so it covers it. Both tap targets are disabled
            // while this shows.
            if (isAvatarUploading) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(circleShape)
                        .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        strokeWidth = 3.dp
                    )
                }
            }
        }

        // This button always starts picking, even when an avatar exists. It is declared after the
        // avatar, so it is drawn on top and takes taps where the two overlap.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(36.dp),
            shape = circleShape,
            color = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            enabled = !isAvatarUploading,
            onClick = onAvatarClick
        ) {
        }
    }
}
