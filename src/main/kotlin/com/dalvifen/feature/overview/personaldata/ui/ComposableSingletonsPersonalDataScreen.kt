/*
 * Provides three composable lambdas for the personal data screen's slots: empty content, a back
 * arrow icon and the save button's label. Two generated classes are both named Res, so the
 * feature's own resources are imported as OverviewRes.
 */
package com.dalvifen.feature.overview.personaldata.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.overview.generated.resources.personal_data_save
import dalvifen.feature.overview.generated.resources.Res as OverviewRes

// Slot content that renders nothing.
internal val emptyContent: @Composable () -> Unit = {
}

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and its description comes from the
 * shared core resources because the icon stands alone as a control.
 */
internal val backIconContent: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = stringResource(Res.string.desc_back),
            tint = MaterialTheme.colorScheme.onSurface,)
}

/**
 * The RowScope receiver matches the content slot of Material3 buttons, which lay out their
 * children in a row.
 */
internal val saveButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(OverviewRes.string.personal_data_save),)
}
