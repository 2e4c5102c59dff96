package com.dalvifen.app

import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import com.dalvifen.app.di.AppComponent

fun main() {
    val component = AppComponent()
    application {
        Window(
            onCloseRequest = ::exitApplication,
            title = "Dalvifen",
            state = rememberWindowState(width = 1100.dp, height = 760.dp),
        ) {
            App(component)
        }
    }
}
