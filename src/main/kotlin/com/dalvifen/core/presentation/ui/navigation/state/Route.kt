/*
 * Defines the back stack's terms: routes as navigation keys, a navigator that moves between them
 * and reports whether an entry remains, and the entry id that results are sent to.
 */
package com.dalvifen.core.presentation.ui.navigation.state

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation3.runtime.NavKey
import com.dalvifen.core.common.Uuid

/** A screen's key on the back stack; every route is serializable. */
interface Route : NavKey

/** Moves along the back stack. */
interface Navigator {
    fun navigate(route: Route)
    fun goBack()

    /** Whether the entry [entryId] is still on the back stack. */
    fun isEntryAlive(entryId: Uuid): Boolean
}

/** One screen on the back stack; its results go to [resultRecipientId], the entry it was opened from. */
class NavigationEntry(val id: Uuid = Uuid.random(), val resultRecipientId: Uuid? = null)

/**
 * The default entry gets a fresh id and has no result recipient.
 */
val LocalNavigationEntry = staticCompositionLocalOf { NavigationEntry() }
