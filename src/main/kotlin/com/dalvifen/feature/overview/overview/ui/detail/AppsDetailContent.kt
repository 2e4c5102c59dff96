/*
 * Shows the apps screen as overview detail content by handing it a view model from the Feature
 * scope and passing the caller's navigation callback through unchanged.
 */
package com.dalvifen.feature.overview.overview.ui.detail

import androidx.compose.runtime.Composable
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.feature.apps.apps.AppsViewModel
import com.dalvifen.feature.apps.apps.ui.AppsScreen

@Composable
fun AppsDetailContent(onNavigateToAppDetail: (Uuid) -> Unit) {
    // The view model is injected, not built here.
    val viewModel = injectViewModel<AppsViewModel>(ViewModelScope.Feature)
    AppsScreen(
        viewModel = viewModel,
        onNavigateToAppDetail = onNavigateToAppDetail
    )
}
