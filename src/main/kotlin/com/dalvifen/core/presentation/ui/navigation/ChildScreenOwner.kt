/*
 * Tracks whether a composed screen is still shown. An owner starts alive and is closed when its
 * composition leaves, and callers poll a remembered lambda instead of holding the owner itself.
 */
package com.dalvifen.core.presentation.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import com.dalvifen.core.common.Uuid

/** A screen shown inside another, such as a dialog; [isAlive] while it is shown. */
class ChildScreenOwner(val id: Uuid = Uuid.random()) {
    /**
     * A close made on one thread is seen at once by a check made on another.
     */
    @Volatile
    var isAlive: Boolean = true
        internal set

    fun close() {
        isAlive = false
    }
}

val LocalChildScreenOwner = compositionLocalOf { ChildScreenOwner() }

/** Answers, when called, whether the screen that asked is still shown. */
@Composable
fun rememberScreenOwnerIsAlive(): () -> Boolean {
    val owner = remember { ChildScreenOwner() }
    DisposableEffect(owner) { onDispose { owner.close() } }
    return remember(owner) { { owner.isAlive } }
}
