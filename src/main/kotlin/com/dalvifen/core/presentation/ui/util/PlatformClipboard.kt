/*
 * Wraps the AWT system clipboard behind a supplier that is called again on each use. Text can be
 * set or cleared, and any clipboard error becomes a false result or leaves the clipboard
 * unchanged.
 */
package com.dalvifen.core.presentation.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.awt.Toolkit
import java.awt.datatransfer.Clipboard
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection

/** The system clipboard. */
class PlatformClipboard(private val clipboard: () -> Clipboard = { Toolkit.getDefaultToolkit().systemClipboard }) {
    fun setText(text: String): Boolean = try {
        // The owner is null, so the program is not told when another program replaces the
        // contents.
        clipboard().setContents(StringSelection(text), null)
        true
    } catch (e: Exception) {
        false
    }

    /** Empties the clipboard only if it still holds [expectedText]. */
    fun clearIfMatches(expectedText: String) {
        try {
            val board = clipboard()
            // Only plain text equal to expectedText is cleared, so anything the user has copied
            // since is kept.
            if (board.isDataFlavorAvailable(DataFlavor.stringFlavor) && board.getData(DataFlavor.stringFlavor) == expectedText) {
                board.setContents(StringSelection(""), null)
            }
        } catch (e: Exception) {
            // A clipboard that cannot be read is left as it is.
        }
    }
}

@Composable
fun rememberPlatformClipboard(): PlatformClipboard = remember { PlatformClipboard() }
