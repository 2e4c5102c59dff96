/*
 * Maps free-text session details to icons by substring. It turns a country code into a flag by
 * shifting each letter into the regional-indicator range: "de" gives D at 0x1F1E6 + 3 and E at
 * 0x1F1E6 + 4, and the two indicators render as one flag. Characters outside A to Z are dropped.
 */
package com.dalvifen.core.presentation.ui.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Computer
import androidx.compose.material.icons.outlined.Devices
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Laptop
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material.icons.outlined.PhoneIphone
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/** A session's operating system as an icon. */
@Composable
fun getOsIcon(os: String): Painter = rememberVectorPainter(
    with(os.lowercase()) {
        // The first match wins, so the order of the checks decides the icon.
        when {
            // A string naming both Linux and Android gets the phone, because Android is checked
            // first.
            contains("android") -> Icons.Outlined.PhoneAndroid
            contains("ios") || contains("iphone") -> Icons.Outlined.PhoneIphone
            // A string naming both iphone and mac gets the phone, because the phone cases come
            // first.
            contains("mac") -> Icons.Outlined.Laptop
            contains("windows") || contains("linux") -> Icons.Outlined.Computer
            else -> Icons.Outlined.Devices
        }
    },
)

/** A session's browser as an icon. */
@Composable
fun getBrowserIcon(browser: String): Painter = rememberVectorPainter(Icons.Outlined.Language)

/** The flag emoji of a two-letter country code. */
fun String.getCountryFlag(): String =
    uppercase().filter { it in 'A'..'Z' }.map { Character.toChars(0x1F1E6 + (it - 'A')).concatToString() }.joinToString("")
