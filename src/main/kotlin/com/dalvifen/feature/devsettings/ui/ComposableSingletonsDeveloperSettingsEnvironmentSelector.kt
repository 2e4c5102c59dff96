/*
 * Builds two fixed composable lambdas, the environment section's title text and a check icon for a
 * selected entry. Each is stored once in a private top-level value and returned by an internal
 * getter, so every call yields the same lambda instance.
 */
package com.dalvifen.feature.devsettings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.devsettings.generated.resources.Res
import dalvifen.feature.devsettings.generated.resources.developer_settings_environment

private val environmentTitleContent: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.developer_settings_environment),
    )
}

internal fun getEnvironmentTitleContent(): @Composable () -> Unit = environmentTitleContent

/**
 * The null contentDescription leaves the check without its own accessibility label.
 */
private val selectedCheckContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Check,
        contentDescription = null,
    )
}

internal fun getSelectedCheckContent(): @Composable () -> Unit = selectedCheckContent
