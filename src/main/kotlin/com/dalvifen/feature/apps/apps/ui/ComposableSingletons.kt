/*
 * Keeps the apps screen's top bar as composable lambdas in top-level values, each created once;
 * appsTitle is plugged into appsTopAppBar's title slot.
 */
package com.dalvifen.feature.apps.apps.ui

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.apps.generated.resources.Res
import dalvifen.feature.apps.generated.resources.apps_title

/** The title in the apps list screen's top bar. */
private val appsTitle =
    @Composable {
        // stringResource resolves the title against the current locale when composed.
        Text(
            text = stringResource(Res.string.apps_title),
            style = MaterialTheme.typography.titleLarge,
        )
    }

/** A centre-aligned top bar with a transparent background. */
internal val appsTopAppBar =
    @Composable {
        // Only the container colour is overridden; the others keep their TopAppBarDefaults values.
        CenterAlignedTopAppBar(
            title = appsTitle,
            colors =
                TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                ),
        )
    }
