/*
 * Resolves view models through the dependency graph for a navigation entry. Onboarding screens
 * build them from the provider in composition, and feature screens build them from the active
 * profile's screen component. An optional assisted value reaches the factory through creation
 * extras. Feature keys include the profile id, so each profile gets its own instance.
 */
package com.dalvifen.core.presentation.ui.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalvifen.core.common.di.AssistedValue
import com.dalvifen.core.common.di.ViewModelEntryProvider
import com.dalvifen.core.common.di.localViewModelProvider
import com.dalvifen.core.domain.di.AccountComponentManager
import com.dalvifen.core.domain.di.DIViewModelFactory
import com.dalvifen.core.presentation.ui.navigation.ViewModelScope
import kotlin.reflect.KClass

/**
 * Reading it without a provider higher in the tree throws.
 */
val LocalAccountComponentManager = staticCompositionLocalOf<AccountComponentManager> { error("No AccountComponentManager") }

/** The active profile's view models; null while no profile is active. */
val localScreenComponentFactory = staticCompositionLocalOf<ViewModelEntryProvider?> { null }

/**
 * The view model of class [VM] for the current navigation entry, built by the component of
 * [scope]; [assisted] reaches its factory as the argument named "arguments".
 */
@Composable
inline fun <reified VM : ViewModel> injectViewModel(
    scope: ViewModelScope = ViewModelScope.Feature,
    assisted: Any? = null,
    key: String? = null,
): VM = injectViewModel(VM::class, scope, assisted, key)

@Composable
fun <VM : ViewModel> injectViewModel(modelClass: KClass<VM>, scope: ViewModelScope, assisted: Any?, key: String?): VM {
    @Suppress("UNCHECKED_CAST")
    val assistedValue = remember(assisted) { assisted?.let { AssistedValue.create("arguments", it, it::class as KClass<Any>) } }
    // The key is set only for a non-null assisted value, so factories must handle its absence.
    val extras = MutableCreationExtras().apply { assistedValue?.let { this[DIViewModelFactory.assistedValueKey] = it } }
    return when (scope) {
        ViewModelScope.Onboarding -> {
            val provider = localViewModelProvider.current
            // The factory is asked only when no view model exists yet for this key, so a later
            // assisted value does not reach an existing instance.
            viewModel(modelClass = modelClass, key = key, factory = remember(provider) { DIViewModelFactory(provider) }, extras = extras)
        }
        ViewModelScope.Feature -> {
            val screenComponent = rememberScreenComponent()
            // A profile's view models are kept apart from another profile's in the same entry.
            val profileId = LocalAccountComponentManager.current.getAccountComponent()?.profileComponentManager?.getActiveProfileId()
            // With key null, class com.app.HomeVm and profile p1, the key is "com.app.HomeVm/p1";
            // with no account component it ends in "/null".
            viewModel(modelClass = modelClass, key = "${key ?: modelClass.qualifiedName}/$profileId", factory = screenComponent.diViewModelFactory, extras = extras)
        }
    }
}

/** The active profile's screen scope, as a screen sees it. */
class ScreenComponentHandle(val diViewModelFactory: DIViewModelFactory)

@Composable
fun rememberScreenComponent(): ScreenComponentHandle {
    /**
     * Throws when no profile is active; the handle is rebuilt only when the provider changes.
     */
    val provider = localScreenComponentFactory.current ?: error("This screen needs an active profile")
    return remember(provider) { ScreenComponentHandle(DIViewModelFactory(provider)) }
}
