/*
 * QR data-request types: a parser turns scanned text into QrCodeData or a specific
 * QrCodeParseError, returned as a value. originalUrl keeps the scanned text. InvalidExpires
 * carries the raw expires text, and Unknown carries an optional message.
 */
package com.dalvifen.core.domain.qrscanning

/** A data request's QR content: `dalvifen://request?appId=…&userCode=…&expires=<epoch ms>`. */
data class QrCodeData(val appId: String, val userCode: String, val expires: Long, val originalUrl: String)

sealed interface QrCodeParseError {
    data object InvalidScheme : QrCodeParseError
    data object MissingQuery : QrCodeParseError
    data object MissingAppId : QrCodeParseError
    data object MissingUserCode : QrCodeParseError
    data object MissingExpires : QrCodeParseError
    data class InvalidExpires(val value: String) : QrCodeParseError
    data object Expired : QrCodeParseError
    data class Unknown(val message: String?) : QrCodeParseError
}

sealed interface QrCodeParseResult {
    data class Success(val data: QrCodeData) : QrCodeParseResult
    data class Error(val reason: QrCodeParseError) : QrCodeParseResult
}

interface QrCodeParser {
    fun parse(content: String): QrCodeParseResult
}
