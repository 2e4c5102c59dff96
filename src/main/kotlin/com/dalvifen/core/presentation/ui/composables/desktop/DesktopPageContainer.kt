/*
 * Fills the window and centres a column at the top that is no wider than maxWidth.
 */
package com.dalvifen.core.presentation.ui.composables.desktop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Centres a page's content on a wide window, no wider than [maxWidth]. */
@Composable
fun DesktopPageContainer(maxWidth: Dp, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // A 1600dp window with maxWidth 800dp gives the content 800dp, centred; a 600dp window
        // gives it all 600dp.
        Box(Modifier.widthIn(max = maxWidth).fillMaxWidth()) { content() }
    }
}
