// Part of the backend stand-in (not the real service): plays the other app, which asks the running
// stand-in for a data request and shows it as a QR code, here written to a PNG file.
package com.dalvifen.stubs.backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.client.j2se.BufferedImageLuminanceSource
import com.google.zxing.client.j2se.MatrixToImageWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Path
import java.util.UUID

/**
 * Arguments `key=value`: `app` (name), `domain`, `icon` (image URL), `fields` (comma-separated
 * `name:Type[:required]`, the title is the name), `mfa` (true/false), `expires` (seconds), `deny`
 * (true: the server will refuse it), `server` (the stand-in's URL), `out` (the PNG file).
 */
fun main(args: Array<String>) {
    val options = args.associate { it.substringBefore('=') to it.substringAfter('=', "") }
    val server = options["server"] ?: "http://localhost:${System.getProperty("dalvifen.backend.port") ?: 8080}"
    val body = buildJsonObject {
        put("appName", options["app"] ?: "Example Shop")
        // One app name is one app, which is shown what a profile shared with it before.
        put("appId", UUID.nameUUIDFromBytes((options["app"] ?: "Example Shop").toByteArray()).toString())
        put("appDomainName", options["domain"] ?: "shop.example")
        put("appProfileImage", options["icon"] ?: "")
        put("multiFactorEnabled", options["mfa"] == "true")
        put("denied", options["deny"] == "true")
        put("expiresInSeconds", options["expires"]?.toLong() ?: 600L)
        put("fields", JsonArray((options["fields"] ?: "first_name:Text:required,last_name:Text:required,email:Email,date_of_birth:Date").split(',').map { spec ->
            val (name, type) = spec.split(':').let { it[0] to it.getOrElse(1) { "Text" } }
            buildJsonObject {
                put("name", name)
                put("title", name.replace('_', ' ').replaceFirstChar(Char::uppercase))
                put("type", type)
                put("isRequired", spec.endsWith(":required"))
                put("isCustom", false)
            }
        }))
    }
    val response = HttpClient.newHttpClient().send(
        HttpRequest.newBuilder(URI("$server/requests")).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(),
        HttpResponse.BodyHandlers.ofString(),
    )
    val qrContent = Json.parseToJsonElement(response.body()).jsonObject.getValue("qrContent").jsonPrimitive.content
    val out = Path.of(options["out"] ?: "request.png")
    // The program's reader misses about one code in 200, whatever the module size or quiet zone; the
    // same content under another mask pattern reads.
    val matrix = (listOf<Map<EncodeHintType, Int>>(emptyMap()) + (0..7).map { mapOf(EncodeHintType.QR_MASK_PATTERN to it) })
        .asSequence().map { QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, 300, 300, it) }.first { reads(it, qrContent) }
    MatrixToImageWriter.writeToPath(matrix, "PNG", out)
    println(qrContent)
    println("QR code written to ${out.toAbsolutePath()}")
}

/** Whether the program's QR reader, with its hints, gets [content] back from [matrix] drawn as an image. */
private fun reads(matrix: BitMatrix, content: String): Boolean = runCatching {
    val bitmap = BinaryBitmap(HybridBinarizer(BufferedImageLuminanceSource(MatrixToImageWriter.toBufferedImage(matrix))))
    MultiFormatReader().decode(bitmap, mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE))).text == content
}.getOrDefault(false)
