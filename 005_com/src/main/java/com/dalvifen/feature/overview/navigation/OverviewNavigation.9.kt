package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.remember
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.email.verification.EmailVerificationViewModel
import com.dalvifen.feature.overview.email.verification.ui.EmailVerificationScreen

// Composable content of the email verification route: resolves the feature-scoped
// view model for the route's e-mail, then wires back navigation into the screen.
fun EntryProviderScope<NavKey>.emailVerificationEntry(navigator: Navigator) {
    // The view model key includes the e-mail id, so each address gets its own instance and two
    // verification routes for different e-mails never share state.
    entry<OverviewRoutes.EmailVerification> { route ->
        val emailVerificationViewModel = injectViewModel<EmailVerificationViewModel>(
            assisted = EmailVerificationViewModel.Arguments(route.email, route.emailId),
            scope = ViewModelScope.Feature,
            key = "overview/email-verification/${route.emailId.value}",
        )
        // Remembered per navigator so the lambda stays the same across recompositions and is
        // rebuilt only when the navigator changes.
        val onBack = remember(navigator) { { navigator.goBack() } }
        // Close pops the same single back-stack entry as back.
        val onClose = remember(navigator) { { navigator.goBack() } }
        EmailVerificationScreen(
            viewModel = emailVerificationViewModel,
            onBack = onBack,
            onClose = onClose,
        )
    }
}
