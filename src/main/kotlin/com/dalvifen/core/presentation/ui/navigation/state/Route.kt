package com.dalvifen.core.presentation.ui.navigation.state

import androidx.navigation3.runtime.NavKey

/** A screen's key on the back stack; every route is serializable. */
interface Route : NavKey

/** Moves along the back stack. */
interface Navigator {
    fun navigate(route: Route)
    fun goBack()
}
