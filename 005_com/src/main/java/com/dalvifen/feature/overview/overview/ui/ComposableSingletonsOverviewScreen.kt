package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddAPhoto
import androidx.compose.material.icons.outlined.QrCode
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dalvifen.core.presentation.designsystem.icons.ZeroIcons
import com.dalvifen.core.presentation.designsystem.icons.logoZero

import org.jetbrains.compose.resources.stringResource

import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_logo_zero_account
import dalvifen.feature.overview.generated.resources.desc_show_qr_code
import dalvifen.feature.overview.generated.resources.desc_update_portrait
import dalvifen.feature.overview.generated.resources.label_app_title

/**
 * Composable lambdas of the overview screen, held once so they are not recreated on recomposition.
 */
internal object ComposableSingletonsOverviewScreen {
  internal val `lambda$-541285276`: @Composable (() -> Unit) = @Composable() {
    // Logo then bold title, 6dp apart and centered vertically so the taller icon lines up with the
    // text.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment =
        Alignment.CenterVertically) {
        // Color.Unspecified skips the content-color tint so the logo keeps its own colors; it is
        // sized at 28dp beside the title.
        Icon(imageVector = ZeroIcons.logoZero,contentDescription = stringResource(Res.string.desc_logo_zero_account),modifier =
            Modifier.size(28.dp),tint = Color.Unspecified)
        Text(text = stringResource(Res.string.label_app_title), style =
            MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color =
            MaterialTheme.colorScheme.onSurface)
    }
  }

  internal val `lambda$793547705`: @Composable (() -> Unit) = @Composable() {
    // With no modifier or tint, this uses Material3's default icon size and the current content
    // color.
    Icon(imageVector = Icons.Outlined.QrCode,contentDescription =
        stringResource(Res.string.desc_show_qr_code))
  }

  internal val `lambda$-1868250431`: @Composable (() -> Unit) = @Composable() {
    // The box fills whatever slot it is placed in and centers the 18dp icon, so the icon stays
    // centered however large that slot is.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(imageVector = Icons.Outlined.AddAPhoto,contentDescription =
            stringResource(Res.string.desc_update_portrait),modifier = Modifier.size(18.dp))
    }
  }
}
