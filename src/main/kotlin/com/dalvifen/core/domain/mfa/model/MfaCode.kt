/*
 * Security-code results. A Success code holds from windowStartMillis for periodSeconds: a start of
 * 60000 with a period of 30 ends at 90000. ConsumedMfaCode names a sent code by its value and its
 * window start.
 */
package com.dalvifen.core.domain.mfa.model

/** A security code and the time window it is valid in. */
sealed interface GenerateMfaCodeResult {
    data class Success(val code: String, val windowStartMillis: Long, val periodSeconds: Int) : GenerateMfaCodeResult

    sealed interface Error : GenerateMfaCodeResult {
        data object SecretNotFound : Error
        data object InvalidSecret : Error
        data class Unknown(val message: String?) : Error
    }
}

/** A code already sent with an approval, which is not shown again. */
data class ConsumedMfaCode(val code: String, val windowStartMillis: Long)
