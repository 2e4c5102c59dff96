package com.dalvifen.feature.overview.phone.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.core.presentation.ui.generated.resources.desc_search
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.phone_country_code_picker_title
import dalvifen.feature.overview.generated.resources.phone_country_code_search_hint

/**
 * `CountryCodePickerScreen` 의 슬롯에 사용하는, 외부 값을 캡처하지 않는 컴포저블 람다 모음.
 */
// -- 제목 --

internal val countryCodePickerTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.phone_country_code_picker_title),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.SemiBold,
    )
}

// -- 뒤로가기 아이콘 --

internal val countryCodePickerBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = stringResource(CoreRes.string.desc_back),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

// -- 검색 힌트 --

internal val countryCodeSearchHint: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.phone_country_code_search_hint),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

// -- 검색 아이콘 --

internal val countryCodeSearchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Search,
        contentDescription = stringResource(CoreRes.string.desc_search),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
