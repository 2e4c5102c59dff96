/*
 * Passes raw QR text to qrCodeParser and returns its result unchanged.
 */
package com.dalvifen.feature.overview.overview

import com.dalvifen.core.domain.qrscanning.QrCodeParseResult

internal suspend fun OverviewViewModel.parseQrContent(qrContent: String): QrCodeParseResult {
    return qrCodeParser.parse(qrContent)
}
