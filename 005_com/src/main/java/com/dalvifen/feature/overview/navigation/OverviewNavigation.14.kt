package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.di.AssistedValue
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.localViewModelProvider
import com.dalvifen.core.domain.di.DIViewModelFactory
import com.dalvifen.core.presentation.ui.di.localDeepLinkEvents
import com.dalvifen.core.presentation.ui.di.localScreenComponentFactory
import com.dalvifen.core.presentation.ui.di.rememberScreenComponent
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestViewModel
import com.dalvifen.feature.overview.appdatarequest.ui.AppDataRequestScreen
import kotlin.reflect.KClass

// Composable entry for the app data request route: resolves its view model and
// wires the navigation and deep link callbacks into the screen.
@Composable
fun appDataRequestEntryContent(
    navigator: Navigator,
    route: OverviewRoutes.AppDataRequest,
) {
    val deepLinkEvents = localDeepLinkEvents.current
    // Only routes opened from a deep link take the pending return URL. Other entries pass null.
    val returnUrl = if (route.fromDeepLink) deepLinkEvents.consumePendingApprovalReturnUrl() else null
    val args = AppDataRequestViewModel.Arguments(
        route.appId,
        route.userCode,
        route.expires,
    )
    val vmKey = "overview/app-data-request/${route.appId}/${route.userCode}"
    // The key holds appId and userCode, so each request gets its own view model in the shared
    // store, and returning to the same pair reuses it. For example, appId "a1" and userCode "X9"
    // give "overview/app-data-request/a1/X9". A change to expires alone does not make a new
    // instance.
    val vm = when (ViewModelScope.Feature) {
        ViewModelScope.Onboarding -> {
            val assistedValue = remember(args) {
                AssistedValue.create("arguments", args, AppDataRequestViewModel.Arguments::class)
            }
            val provider = localViewModelProvider.current
            val storeOwner = LocalViewModelStoreOwner.current
                ?: error("ViewModelStoreOwner not found")
            val creationContext = remember(assistedValue) {
                ViewModelCreationContext(assistedValue)
            }
            val factory = remember(provider, creationContext) {
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
                        provider.create(modelClass, creationContext)
                }
            }
            viewModel(modelClass = AppDataRequestViewModel::class, viewModelStoreOwner = storeOwner, factory = factory)
        }

        ViewModelScope.Feature -> {
            // Wrap args in an AssistedValue so the DI view model factory can locate them.
            val assistedValue = remember(args) {
                AssistedValue.create("arguments", args, AppDataRequestViewModel.Arguments::class)
            }
            val screenComponentFactory = localScreenComponentFactory.current
            // A missing factory means no profile scope is active. The code logs and then throws
            // instead of building the view model without its authenticated dependencies.
            if (screenComponentFactory == null) {
                val storeOwner2 = LocalViewModelStoreOwner.current
                // The message is a lambda, so the string is only built if the logger emits it.
                val message = remember(vmKey, storeOwner2) {
                    { "ScreenComponentFactory is null for key=$vmKey (owner=$storeOwner2)" }
                }
                Logger.e("InjectViewModel", message = message)
                error(
                    "Authenticated screen dependency unavailable: ProfileComponent/ScreenComponentFactory is null " +
                        "for ${AppDataRequestViewModel::class.simpleName} (key=$vmKey). " +
                        "This route requires an active profile scope.",
                )
            }
            val storeOwner = LocalViewModelStoreOwner.current ?: error("ViewModelStoreOwner not found")
            val screenComponent = rememberScreenComponent()
            // Start from the owner's default extras so the DI factory still receives them. Fall
            // back to empty extras when the owner provides no defaults.
            val extras = MutableCreationExtras(
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty,
            ).apply {
                // The DI factory reads the screen arguments from this key.
                this[DIViewModelFactory.assistedValueKey] = assistedValue
            }
            viewModel(
                modelClass = AppDataRequestViewModel::class,
                viewModelStoreOwner = storeOwner,
                key = vmKey,
                factory = screenComponent.diViewModelFactory,
                extras = extras,
            )
        }
    }
    // Callbacks are remembered per navigator or deepLinkEvents, so the screen keeps the same
    // lambdas across recompositions.
    AppDataRequestScreen(
        viewModel = vm,
        onBack = remember(navigator) { { navigator.goBack() } },
        onNavigateToEmail = remember(navigator) { { navigator.navigate(OverviewRoutes.EmailManagement) } },
        onNavigateToPhone = remember(navigator) { { navigator.navigate(OverviewRoutes.PhoneManagement) } },
        launchedDirectly = route.fromDeepLink,
        returnUrl = returnUrl,
        onApprovalCompleted = remember(deepLinkEvents) { { deepLinkEvents.notifyApprovalCompleted() } },
    )
}
