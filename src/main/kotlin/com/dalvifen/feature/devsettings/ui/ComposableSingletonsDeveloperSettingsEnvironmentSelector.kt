package com.dalvifen.feature.devsettings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.devsettings.generated.resources.Res
import dalvifen.feature.devsettings.generated.resources.developer_settings_environment

/**
 * Held in a top-level val so every getter call returns the same instance, not a new lambda.
 */
@Suppress("ktlint:standard:property-naming")
private val lambda1788161593: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.developer_settings_environment),
    )
}

@Suppress("ktlint:standard:function-naming")
internal fun getLambda1788161593(): @Composable () -> Unit = lambda1788161593

/**
 * Decorative check mark: a null description makes screen readers skip it.
 */
private val lambda1317143431: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Check,
        contentDescription = null,
    )
}

@Suppress("ktlint:standard:function-naming")
internal fun getLambda1317143431(): @Composable () -> Unit = lambda1317143431
