package com.dalvifen.core.data.qrscannng

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.qrscanning.QrCodeData
import com.dalvifen.core.domain.qrscanning.QrCodeParseError
import com.dalvifen.core.domain.qrscanning.QrCodeParseResult
import com.dalvifen.core.domain.qrscanning.QrCodeParser
import java.net.URI
import java.net.URLDecoder
import kotlin.time.Clock

/** Reads a data request's QR content and refuses one that has expired by [clock]. */
class ZeroQrCodeParser(private val clock: Clock) : QrCodeParser {
    override fun parse(content: String): QrCodeParseResult = try {
        val uri = URI(content.trim())
        when {
            uri.scheme != SCHEME || uri.schemeSpecificPart?.startsWith("//request") != true ->
                QrCodeParseResult.Error(QrCodeParseError.InvalidScheme)
            uri.rawQuery.isNullOrBlank() -> QrCodeParseResult.Error(QrCodeParseError.MissingQuery)
            else -> {
                // Each pair splits at its first =, so values may contain =. Pairs without = are
                // dropped, only values are URL-decoded, and a repeated key keeps its last value.
                val query = uri.rawQuery.split('&').mapNotNull { part ->
                    part.split('=', limit = 2).takeIf { it.size == 2 }?.let { (k, v) -> k to URLDecoder.decode(v, Charsets.UTF_8) }
                }.toMap()
                // A value that does not parse as a Uuid counts as a missing appId.
                val appId = query["appId"]?.takeIf { runCatching { Uuid.parse(it) }.isSuccess }
                val userCode = query["userCode"]?.takeIf { it.isNotBlank() }
                val expiresText = query["expires"]
                val expires = expiresText?.toLongOrNull()
                // The checks run in this order, so a link missing both appId and userCode reports
                // MissingAppId. An expiry equal to the current time already counts as expired.
                when {
                    appId == null -> QrCodeParseResult.Error(QrCodeParseError.MissingAppId)
                    userCode == null -> QrCodeParseResult.Error(QrCodeParseError.MissingUserCode)
                    expiresText == null -> QrCodeParseResult.Error(QrCodeParseError.MissingExpires)
                    expires == null -> QrCodeParseResult.Error(QrCodeParseError.InvalidExpires(expiresText))
                    expires <= clock.now().toEpochMilliseconds() -> QrCodeParseResult.Error(QrCodeParseError.Expired)
                    else -> QrCodeParseResult.Success(QrCodeData(appId, userCode, expires, content.trim()))
                }
            }
        }
    } catch (e: Exception) {
        QrCodeParseResult.Error(QrCodeParseError.Unknown(e.message))
    }

    private companion object {
        const val SCHEME = "dalvifen"
    }
}
