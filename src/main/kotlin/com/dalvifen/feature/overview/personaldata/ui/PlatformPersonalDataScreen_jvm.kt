package com.dalvifen.feature.overview.personaldata.ui

import androidx.compose.runtime.Composable
import com.dalvifen.feature.overview.personaldata.PersonalDataViewModel

/**
 * Platform-specific Personal Data screen composable for Desktop.
 *
 * @param viewModel The main ViewModel for state management
 * @param onBackClick Callback to navigate back
 * @param onNavigateToEmailManagement Callback to navigate to email management screen
 * @param onNavigateToPhoneManagement Callback to navigate to phone management screen
 */
@Composable
fun PlatformPersonalDataScreen(
    viewModel: PersonalDataViewModel,
    onBackClick: () -> Unit,
    onNavigateToEmailManagement: (() -> Unit)? = {},
    onNavigateToPhoneManagement: (() -> Unit)? = {},
) {
    // Desktop delegates to DesktopPersonalDataScreen. Both navigation callbacks default to no-op
    // lambdas, and an explicit null is passed through unchanged.
    DesktopPersonalDataScreen(
        viewModel = viewModel,
        onManageEmailClick = { onNavigateToEmailManagement?.invoke() },
        onManagePhoneNumberClick = { onNavigateToPhoneManagement?.invoke() },
    )
}
