/*
 * Shows one image, fitted inside a screen with a back button, and offers a check that a URL string
 * starts with an allowed scheme or path.
 */
package com.dalvifen.core.presentation.ui.imageviewer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import dalvifen.core.presentation.ui.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.desc_back
import org.jetbrains.compose.resources.stringResource

/** One image, whole, under its title. */
@Composable
fun ImageViewerScreen(imageUrl: String, title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, stringResource(Res.string.desc_back)) }
                },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // Fit keeps the whole image visible, scaled to the box without cropping.
            AsyncImage(model = imageUrl, contentDescription = title, contentScale = ContentScale.Fit, modifier = Modifier.fillMaxSize())
        }
    }
}

/** The URL if it is one an image may be loaded from (http, https or a local file), else null. */
fun sanitizeImageUrl(url: String): String? {
    // Leading and trailing spaces are dropped before the check, and the trimmed string is what
    // gets returned.
    val trimmed = url.trim()
    return trimmed.takeIf { it.startsWith("https://") || it.startsWith("http://") || it.startsWith("file:") || it.startsWith("/") }
}
