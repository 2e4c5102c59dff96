/*
 * Three outcomes of a QR scan; only Success carries the scanned text.
 */
package com.dalvifen.feature.overview.overview.ui.detail

sealed interface QrScanResult {
    data class Success(val content: String) : QrScanResult
    data object NoQrFound : QrScanResult
    data object Cancelled : QrScanResult
}
