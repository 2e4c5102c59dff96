/*
 * Declares the three callbacks an e-mail row wires to its buttons.
 */
package com.dalvifen.feature.overview.email.ui.composables

/** What an e-mail row offers. */
interface EmailItemActions {
    fun onVerify()
    fun onSetPrimary()
    fun onRemove()
}
