/*
 * Holds the fixed composable slots of the profiles screen as values on one object: its loading
 * fill, title bar, add-user label and icon, and the create dialog's field label and button texts.
 * Only the top bar builds on another value, passing titleContent in as its title. Each slot reads
 * its text from string resources when it is composed, so it shows the language in force at that
 * moment. Because the values are fixed, a recomposition receives the same instances and can skip
 * unchanged slots.
 */
package com.dalvifen.feature.accounts.overview.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.dalvifen.core.presentation.ui.LoadingContent

import org.jetbrains.compose.resources.stringResource

import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.label_cancel
import dalvifen.feature.accounts.generated.resources.Res
import dalvifen.feature.accounts.generated.resources.users_add_user
import dalvifen.feature.accounts.generated.resources.users_dialog_create_button
import dalvifen.feature.accounts.generated.resources.users_dialog_profile_name_label
import dalvifen.feature.accounts.generated.resources.users_title

/**
 * Each value is built once, when this object is first used, so every caller gets the same lambda
 * instance.
 */
internal object ComposableSingletonsProfilesScreen {

    /**
     * The AnimatedVisibilityScope receiver lets this be passed as animated content. It fills the
     * whole area with the surfaceContainerHigh color while loading.
     */
    internal val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingContent(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerHigh),
        )
    }

    /**
     * Shown as the top bar's title, so the bar and this slot always show the same string.
     */
    internal val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.users_title),
            style = MaterialTheme.typography.titleLarge,
        )
    }

    /**
     * CenterAlignedTopAppBar is experimental in Material3 and needs this opt-in. A transparent
     * container lets what is drawn behind the bar show through.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val topBarContent: @Composable () -> Unit = {
        CenterAlignedTopAppBar(
            title = titleContent,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent
            )
        )
    }

    /**
     * The visible text of the add-user action; the icon below announces the same string.
     */
    internal val addUserTextContent: @Composable () -> Unit = {
        Text(text = stringResource(Res.string.users_add_user))
    }

    /**
     * Uses the same add-user string as the visible label, so screen readers announce matching
     * text.
     */
    internal val addUserIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.PersonAdd,
            contentDescription = stringResource(Res.string.users_add_user),
        )
    }

    /**
     * Labels the name field of the create dialog.
     */
    internal val profileNameLabelContent: @Composable () -> Unit = {
        Text(text = stringResource(Res.string.users_dialog_profile_name_label))
    }

    /**
     * The RowScope receiver fits the content slot of a Material3 button.
     */
    internal val createButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(Res.string.users_dialog_create_button))
    }

    /**
     * The cancel label comes from the core resources, not this feature's.
     */
    internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(CoreRes.string.label_cancel))
    }
}
