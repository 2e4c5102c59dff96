/*
 * Lets each scope build view models by class. A provider holds a set of ViewModelEntry factories
 * and, when asked for a class, runs the first entry that declares it. That entry may take one
 * named assisted argument from the creation context. A missing entry, a missing argument or an
 * argument of the wrong type each throws, with the class and argument named in the message.
 */
package com.dalvifen.core.common.di

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** Builds one view model class; every scope's component holds a set of these. */
interface ViewModelEntry {
    val kclass: KClass<out ViewModel>
    fun create(context: ViewModelCreationContext): ViewModel
}

/** An assisted argument handed from a screen to its view model's factory. */
class AssistedValue private constructor(val name: String, val value: Any, val type: KClass<*>) {
    companion object {
        fun <T : Any> create(name: String, value: T, type: KClass<T>): AssistedValue = AssistedValue(name, value, type)
    }
}

class ViewModelCreationContext(private val assistedValue: AssistedValue? = null) {
    /**
     * Matches on the name first, then on the runtime type. A context holding 'args' that is asked
     * for 'id' therefore fails as missing, not as the wrong type.
     */
    fun <T : Any> requireAssistedArgument(key: KClass<out ViewModel>, name: String, type: KClass<T>): T {
        val value = assistedValue?.takeIf { it.name == name }?.value
            ?: error("${key.simpleName} needs the assisted argument '$name'")
        @Suppress("UNCHECKED_CAST")
        return if (type.isInstance(value)) value as T else error("'$name' of ${key.simpleName} is not a ${type.simpleName}")
    }
}

/** The view models one scope can build, looked up by class. */
class ViewModelEntryProvider(private val entries: Set<ViewModelEntry>) {
    fun <T : ViewModel> create(modelClass: KClass<T>, context: ViewModelCreationContext): T {
        val entry = entries.firstOrNull { it.kclass == modelClass } ?: error("No ViewModelEntry for ${modelClass.simpleName}")
        @Suppress("UNCHECKED_CAST")
        return entry.create(context) as T
    }
}

/** The app scope's view models. */
val localViewModelProvider = staticCompositionLocalOf<ViewModelEntryProvider> { error("No app ViewModelEntryProvider") }
