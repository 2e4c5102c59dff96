package com.dalvifen.core.presentation.ui.navigation

import androidx.compose.runtime.compositionLocalOf
import com.dalvifen.core.common.Uuid

/** A screen shown inside another, such as a dialog; [isAlive] while it is shown. */
class ChildScreenOwner(val id: Uuid = Uuid.random()) {
    @Volatile
    var isAlive: Boolean = true
        internal set

    fun close() {
        isAlive = false
    }
}

val LocalChildScreenOwner = compositionLocalOf { ChildScreenOwner() }
