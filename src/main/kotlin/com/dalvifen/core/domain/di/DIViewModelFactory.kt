/*
 * Creates view models through a ViewModelEntryProvider and passes each one the screen arguments
 * found in the creation extras.
 */
package com.dalvifen.core.domain.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalvifen.core.common.di.AssistedValue
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntryProvider
import kotlin.reflect.KClass

/** Builds a scope's view models; a screen's arguments come in the extras under [assistedValueKey]. */
class DIViewModelFactory(private val entries: ViewModelEntryProvider) : ViewModelProvider.Factory {
    /**
     * When the extras lack assistedValueKey, the context gets null arguments.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        entries.create(modelClass, ViewModelCreationContext(extras[assistedValueKey]))

    companion object {
        // An anonymous key object matches by identity, so only values put under this exact
        // instance are found.
        val assistedValueKey = object : CreationExtras.Key<AssistedValue> {}
    }
}
