package com.dalvifen.core.common.di

import kotlin.reflect.KClass

/** Singletons that live as long as the program. */
abstract class AppScope private constructor()

/** Screens of the active profile. */
abstract class ScreenScope private constructor()

/**
 * Marks a view model whose `*_Entry` joins the [ViewModelEntry] set of [scope].
 */
@Target(AnnotationTarget.CLASS)
annotation class ContributesViewModel(val scope: KClass<*> = ScreenScope::class)
