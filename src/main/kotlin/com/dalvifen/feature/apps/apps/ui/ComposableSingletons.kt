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

/** 앱 목록 화면 상단 바의 제목. */
@Suppress("ktlintfunctionnaming")
private val appsTitle =
    @Composable {
        Text(
            text = stringResource(Res.string.apps_title),
            style = MaterialTheme.typography.titleLarge,
        )
    }

/** 투명 배경의 가운데 정렬 상단 바. */
@Suppress("ktlintfunctionnaming")
internal val appsTopAppBar =
    @Composable {
        // The transparent container lets whatever is drawn behind the bar show through instead of
        // a filled surface.
        CenterAlignedTopAppBar(
            title = appsTitle,
            colors =
                TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                ),
        )
    }
