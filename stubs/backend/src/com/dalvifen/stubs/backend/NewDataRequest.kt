// Part of the backend stand-in (not the real service): plays the other app, which asks the running
// stand-in for a data request and shows it as a QR code, here written to a PNG file.
package com.dalvifen.stubs.backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.client.j2se.MatrixToImageWriter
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
    MatrixToImageWriter.writeToPath(QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, 300, 300), "PNG", out)
    println(qrContent)
    println("QR code written to ${out.toAbsolutePath()}")
}
