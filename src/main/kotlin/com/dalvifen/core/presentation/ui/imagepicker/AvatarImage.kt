/*
 * Draws a circular avatar: either the picture loaded from its URL or a person icon, both on the
 * primary-container background.
 */
package com.dalvifen.core.presentation.ui.imagepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/** The profile picture, or a person on a tinted disc when there is none. */
@Composable
fun AvatarImage(hasAvatar: Boolean, avatarUrl: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    // The clip applies to everything inside, so a loaded picture is cut to the circle; the
    // background shows until the picture has loaded.
    Box(modifier.clip(CircleShape).background(MaterialTheme.colorScheme.primaryContainer), contentAlignment = Alignment.Center) {
        // Both conditions are needed: hasAvatar true with a null URL, or a URL with hasAvatar
        // false, falls back to the icon.
        if (hasAvatar && avatarUrl != null) {
            AsyncImage(model = avatarUrl, contentDescription = contentDescription, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        } else {
            Icon(
                Icons.Outlined.Person,
                contentDescription = contentDescription,
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
                modifier = Modifier.fillMaxSize().padding(12.dp),
            )
        }
    }
}
