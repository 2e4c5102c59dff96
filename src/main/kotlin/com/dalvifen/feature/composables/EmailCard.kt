/*
 * Wraps the given content in a Material card coloured with the theme's surfaceContainerLow,
 * leaving shape and elevation to the card defaults.
 */
package com.dalvifen.feature.composables

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The card each e-mail address of a profile is shown on. */
@Composable
fun EmailCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) { content() }
}
