/*
 * Holds shared composable lambdas for the app detail screen. Each lambda is built once with the
 * object and reused, so callers get the same instance every time instead of creating a new one on
 * each call.
 */
package com.dalvifen.feature.apps.detail.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.label_back

internal object AppDetailScreenSingletons {
    /**
     * Draws an outlined back arrow that mirrors in right-to-left layouts, with a localized label
     * for accessibility.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
                imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                contentDescription = stringResource(Res.string.label_back)
        )
    }

    /**
     * Draws nothing; used where a composable slot needs a value but should show nothing.
     */
    val emptyContent: @Composable () -> Unit = {}
}
