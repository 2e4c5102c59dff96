// Stand-in for the app's server, which cannot be had: a small in-memory HTTP+JSON server on this
// machine with only the endpoints the data layer calls. Not the real service.
package com.dalvifen.stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import java.net.InetSocketAddress
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

class HttpError(val status: Int, message: String) : Exception(message)

class Request(val method: String, val path: List<String>, val body: JsonObject, val token: Token?) {
    val accountId: String? get() = token?.accountId
}

/** Who an access token was issued to. */
class Token(val accountId: String, val deviceId: String)

/**
 * Starts with `BackendServer(port).start()`; port 0 picks a free one. A stopped server keeps its
 * state and port, and starts again on them.
 */
class BackendServer(port: Int = 8080) {
    private val accounts = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, Token>()
    private val links = ConcurrentHashMap<String, Link>()
    private val images = ConcurrentHashMap<String, ByteArray>()
    private val dataRequests = DataRequests()

    /** Open ID verifications: session id to the profile and account being verified. */
    private val kycSessions = ConcurrentHashMap<String, Pair<String, String>>()
    private val random = SecureRandom()
    private var server: HttpServer? = null

    class Account(val id: String, val publicKey: String) {
        val profiles = ConcurrentHashMap<String, JsonObject>()
        val mfaSecrets = ConcurrentHashMap<String, String>()
        val sessions = ConcurrentHashMap<String, MutableList<JsonObject>>()
        /** Per profile, the addresses whose code was confirmed. */
        val verifiedEmails = ConcurrentHashMap<String, MutableSet<String>>()
        /** Per profile and address, the code mailed last and when it stops being valid. */
        val emailCodes = ConcurrentHashMap<String, Pair<String, Long>>()
        /** The devices signed in to the account, by device id: name and last activity. */
        val devices = ConcurrentHashMap<String, JsonObject>()
    }

    /** A device linking relayed between a new device and a logged-in one. */
    class Link(val id: String, val devicePublicKey: String, val expiresAt: Long, val device: JsonObject) {
        @Volatile var status = "PENDING"
        @Volatile var approval: JsonObject? = null
    }

    var port: Int = port
        private set

    fun start(): BackendServer = apply {
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.start()
            port = it.address.port
        }
    }

    fun stop() = server?.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.split('/').filter { it.isNotEmpty() }
        if (exchange.requestMethod == "GET" && path.size == 2 && path[0] in setOf("images", "kyc")) {
            val (status, type, bytes) = if (path[0] == "images") serveImage(path[1]) else completeKyc(path[1], exchange.requestURI.query)
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            return
        }
        val (status, body) = try {
            val text = exchange.requestBody.readBytes().decodeToString()
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val request = Request(
                exchange.requestMethod,
                exchange.requestURI.path.split('/').filter { it.isNotEmpty() },
                if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject,
                token?.let { tokens[it] },
            )
            request.token?.let { seen(it) }
            route(request)
        } catch (e: HttpError) {
            e.status to buildJsonObject { put("error", e.message) }
        } catch (e: Exception) {
            400 to buildJsonObject { put("error", e.toString()) }
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(request: Request): Pair<Int, JsonElement> {
        val p = request.path
        return when {
            request.method == "POST" && p == listOf("accounts") -> createAccount(request.body)
            request.method == "POST" && p == listOf("auth", "login") -> login(request.body)
            request.method == "GET" && p.size == 3 && p[0] == "accounts" && p[2] == "profiles" ->
                200 to JsonArray(ownAccount(request, p[1]).profiles.values.toList())
            request.method == "POST" && p.size == 3 && p[0] == "accounts" && p[2] == "profiles" ->
                createProfile(ownAccount(request, p[1]), request.body)
            request.method == "POST" && p.size == 3 && p[0] == "profiles" && p[2] == "mfa" -> provisionMfa(request, p[1])
            request.method == "GET" && p.size == 2 && p[0] == "profiles" -> 200 to profileOwner(request, p[1]).profiles.getValue(p[1])
            request.method == "PUT" && p.size == 2 && p[0] == "profiles" -> 200 to updateProfile(profileOwner(request, p[1]), p[1], request.body)
            request.method == "POST" && p.size == 4 && p[0] == "profiles" && p[2] == "emails" && p[3] == "verification" ->
                sendEmailCode(profileOwner(request, p[1]), p[1], request.body.string("emailAddress"))
            request.method == "POST" && p.size == 4 && p[0] == "profiles" && p[2] == "emails" && p[3] == "verify" ->
                verifyEmailCode(profileOwner(request, p[1]), p[1], request.body)
            request.method == "GET" && p.size == 3 && p[0] == "profiles" && p[2] == "sessions" ->
                200 to JsonArray(profileOwner(request, p[1]).sessions[p[1]].orEmpty().toList())
            request.method == "DELETE" && p.size == 4 && p[0] == "profiles" && p[2] == "sessions" -> {
                val removed = profileOwner(request, p[1]).sessions[p[1]]?.removeIf { it.string("id") == p[3] } ?: false
                if (!removed) throw HttpError(404, "No such session")
                200 to JsonObject(emptyMap())
            }
            request.method == "GET" && p.size == 3 && p[0] == "accounts" && p[2] == "devices" ->
                200 to JsonArray(ownAccount(request, p[1]).devices.values.toList())
            request.method == "DELETE" && p.size == 4 && p[0] == "accounts" && p[2] == "devices" -> {
                val account = ownAccount(request, p[1])
                account.devices.remove(p[3]) ?: throw HttpError(404, "No such device")
                // The removed device's sessions end with it.
                tokens.entries.removeIf { it.value.accountId == account.id && it.value.deviceId == p[3] }
                200 to JsonObject(emptyMap())
            }
            request.method == "POST" && p == listOf("images") -> {
                request.accountId ?: throw HttpError(401, "Unauthorized")
                val id = UUID.randomUUID().toString()
                images[id] = Base64.getDecoder().decode(request.body.string("data"))
                201 to buildJsonObject { put("url", "http://localhost:$port/images/$id") }
            }
            request.method == "POST" && p.size == 3 && p[0] == "profiles" && p[2] == "kyc" -> startKyc(profileOwner(request, p[1]), p[1])
            request.method == "POST" && p == listOf("requests") -> dataRequests.create(request.body)
            request.method == "GET" && p.size == 5 && p[0] == "profiles" && p[2] == "requests" ->
                profileOwner(request, p[1]).let { dataRequests.forProfile(p[1], p[3], p[4]) }
            request.method == "POST" && p.size == 6 && p[0] == "profiles" && p[2] == "requests" && p[5] == "approve" -> approveRequest(request, p)
            request.method == "GET" && p.size == 3 && p[0] == "profiles" && p[2] == "apps" -> profileOwner(request, p[1]).let { 200 to dataRequests.apps(p[1]) }
            request.method == "POST" && p == listOf("links") -> createLink(request.body)
            request.method == "GET" && p.size == 2 && p[0] == "links" -> 200 to linkStatus(link(p[1], live = false))
            request.method == "POST" && p.size == 3 && p[0] == "links" && p[2] == "claim" -> claimLink(request, link(p[1]))
            request.method == "POST" && p.size == 3 && p[0] == "links" && p[2] == "approve" -> approveLink(request, link(p[1]))
            else -> throw HttpError(404, "No endpoint ${request.method} /${p.joinToString("/")}")
        }
    }

    private fun createAccount(body: JsonObject): Pair<Int, JsonElement> {
        val publicKey = body.string("publicKey")
        publicKeyOf(publicKey)
        synchronized(accounts) {
            if (accounts.values.any { it.publicKey == publicKey }) throw HttpError(409, "Account exists")
            val account = Account(UUID.randomUUID().toString(), publicKey)
            accounts[account.id] = account
            return 201 to session(account, body)
        }
    }

    /** The client signs `login:<publicKey>:<timestamp>` with the account's key. */
    private fun login(body: JsonObject): Pair<Int, JsonElement> {
        val publicKey = body.string("publicKey")
        val timestamp = body["timestamp"]?.jsonPrimitive?.long ?: throw HttpError(400, "timestamp missing")
        val account = accounts.values.find { it.publicKey == publicKey } ?: throw HttpError(404, "Account not found")
        if (abs(System.currentTimeMillis() - timestamp) > 5 * 60_000) throw HttpError(401, "Stale login")
        val verifier = Signature.getInstance("Ed25519")
        verifier.initVerify(publicKeyOf(publicKey))
        verifier.update("login:$publicKey:$timestamp".toByteArray())
        if (!verifier.verify(Base64.getDecoder().decode(body.string("signature")))) throw HttpError(401, "Bad signature")
        return 200 to session(account, body)
    }

    private fun createProfile(account: Account, body: JsonObject): Pair<Int, JsonElement> {
        val id = UUID.fromString(body.string("id")).toString()
        if (account.profiles.size >= MAX_PROFILES) throw HttpError(409, "An account has at most $MAX_PROFILES profiles")
        val profile = buildJsonObject {
            put("id", id)
            put("accountId", account.id)
            put("name", body.string("name"))
            put("isDefault", body["isDefault"]?.jsonPrimitive?.content == "true")
        }
        account.profiles[id] = profile
        return 201 to profile
    }

    /**
     * Keeps the profile the client sends, except what only the server decides: its ids, its KYC
     * status and which e-mail addresses are verified.
     */
    private fun updateProfile(account: Account, profileId: String, body: JsonObject): JsonObject {
        val current = account.profiles.getValue(profileId)
        val verified = account.verifiedEmails[profileId].orEmpty()
        val emails = (body["emails"] as? JsonArray).orEmpty().map { email ->
            val address = email.jsonObject.string("emailAddress").lowercase()
            JsonObject(email.jsonObject + ("isVerified" to JsonPrimitive(address in verified)))
        }
        val stored = JsonObject(
            body + mapOf(
                "id" to current.getValue("id"),
                "accountId" to current.getValue("accountId"),
                "kycStatus" to (current["kycStatus"] ?: JsonPrimitive("UNVERIFIED")),
                "emails" to JsonArray(emails),
            ),
        )
        account.profiles[profileId] = stored
        return stored
    }

    /** Stands in for mailing the code: it prints it. */
    private fun sendEmailCode(account: Account, profileId: String, address: String): Pair<Int, JsonElement> {
        val key = "$profileId/${address.lowercase()}"
        val previous = account.emailCodes[key]
        if (previous != null && previous.second - EMAIL_CODE_TTL_MS + 10_000 > System.currentTimeMillis()) throw HttpError(429, "Wait before asking again")
        val digits = (0 until 6).map { random.nextInt(10) }.joinToString("")
        val code = "${digits.take(3)}-${digits.drop(3)}"
        account.emailCodes[key] = code to System.currentTimeMillis() + EMAIL_CODE_TTL_MS
        println("E-mail to $address: your verification code is $code")
        return 200 to JsonObject(emptyMap())
    }

    private fun verifyEmailCode(account: Account, profileId: String, body: JsonObject): Pair<Int, JsonElement> {
        val address = body.string("emailAddress").lowercase()
        val (code, validUntil) = account.emailCodes["$profileId/$address"] ?: throw HttpError(400, "No code was sent")
        if (System.currentTimeMillis() > validUntil) throw HttpError(410, "Code expired")
        if (body.string("code") != code) throw HttpError(400, "Wrong code")
        account.emailCodes.remove("$profileId/$address")
        account.verifiedEmails.getOrPut(profileId) { ConcurrentHashMap.newKeySet() }.add(address)
        val profile = account.profiles.getValue(profileId)
        val emails = (profile["emails"] as? JsonArray).orEmpty().map { email ->
            val verified = email.jsonObject.string("emailAddress").lowercase() == address
            if (verified) JsonObject(email.jsonObject + ("isVerified" to JsonPrimitive(true))) else email
        }
        account.profiles[profileId] = JsonObject(profile + ("emails" to JsonArray(emails)))
        return 200 to JsonObject(emptyMap())
    }

    private fun serveImage(id: String): Triple<Int, String, ByteArray> =
        images[id]?.let { Triple(200, "image/*", it) } ?: Triple(404, "text/plain", "No such image".toByteArray())

    /** Stands in for the ID verification provider: its page is a URL of this server. */
    private fun startKyc(account: Account, profileId: String): Pair<Int, JsonElement> {
        val session = UUID.randomUUID().toString()
        kycSessions[session] = account.id to profileId
        setKycStatus(account, profileId, "PENDING_REVIEW")
        return 200 to buildJsonObject { put("verificationUrl", "http://localhost:$port/kyc/$session?result=verified") }
    }

    /** Opening the provider's page completes the check: `result=rejected` leaves the profile unverified, anything else verifies it. */
    private fun completeKyc(session: String, query: String?): Triple<Int, String, ByteArray> {
        val (accountId, profileId) = kycSessions.remove(session) ?: return Triple(404, "text/plain", "No such verification".toByteArray())
        val status = if (query?.contains("result=rejected") == true) "UNVERIFIED" else "VERIFIED"
        accounts[accountId]?.let { setKycStatus(it, profileId, status) }
        println("ID verification of profile $profileId: $status")
        return Triple(200, "text/html", "<html><body><p>ID verification: $status. You can return to the program.</p></body></html>".toByteArray())
    }

    private fun setKycStatus(account: Account, profileId: String, status: String) {
        account.profiles.computeIfPresent(profileId) { _, profile -> JsonObject(profile + ("kycStatus" to JsonPrimitive(status))) }
    }

    private fun provisionMfa(request: Request, profileId: String): Pair<Int, JsonElement> {
        val account = request.accountId?.let { accounts[it] } ?: throw HttpError(401, "Unauthorized")
        if (!account.profiles.containsKey(profileId)) throw HttpError(404, "Profile not found")
        val secret = account.mfaSecrets.getOrPut(profileId) { Base64.getEncoder().encodeToString(ByteArray(20).also(random::nextBytes)) }
        return 200 to buildJsonObject { put("secret", secret) }
    }

    private fun createLink(body: JsonObject): Pair<Int, JsonElement> {
        val link = Link(UUID.randomUUID().toString(), body.string("devicePublicKey"), System.currentTimeMillis() + LINK_TTL_MS, body)
        body.string("encryptionPublicKey")
        links[link.id] = link
        return 201 to buildJsonObject { put("linkId", link.id); put("expiresAt", link.expiresAt) }
    }

    /** [live]: a link that must still be open; an expired one is 410. */
    private fun link(id: String, live: Boolean = true): Link {
        val link = links[id] ?: throw HttpError(404, "No such link")
        if (System.currentTimeMillis() > link.expiresAt && link.status != "APPROVED") link.status = "EXPIRED"
        if (live && link.status == "EXPIRED") throw HttpError(410, "Link expired")
        return link
    }

    private fun linkStatus(link: Link) = buildJsonObject {
        put("status", link.status)
        link.approval?.forEach { (key, value) -> put(key, value) }
    }

    /** The logged-in account takes the link and gets a session for the new device. */
    private fun claimLink(request: Request, link: Link): Pair<Int, JsonElement> {
        val account = request.accountId?.let { accounts[it] } ?: throw HttpError(401, "Unauthorized")
        if (link.status != "PENDING") throw HttpError(409, "Link already used")
        link.status = "SCANNED"
        return 200 to session(account, link.device)
    }

    /** Relays the approving device's sealed, signed session to the new device. */
    private fun approveLink(request: Request, link: Link): Pair<Int, JsonElement> {
        request.accountId ?: throw HttpError(401, "Unauthorized")
        if (link.status != "SCANNED") throw HttpError(409, "Link not claimed")
        link.approval = buildJsonObject {
            put("payload", request.body.string("payload"))
            put("signature", request.body.string("signature"))
            put("signerPublicKey", request.body.string("signerPublicKey"))
        }
        link.status = "APPROVED"
        return 200 to JsonObject(emptyMap())
    }

    /** Opens a session of another app for [profileId]: what an approved data request does. */
    fun openSession(profileId: String, app: JsonObject, client: JsonObject): JsonObject {
        val account = accounts.values.find { it.profiles.containsKey(profileId) } ?: throw HttpError(404, "Profile not found")
        val session = buildJsonObject {
            put("id", UUID.randomUUID().toString())
            listOf("appId", "appName", "appDomainName", "appProfileImage").forEach { key -> app[key]?.let { put(key, it) } }
            listOf("deviceId", "deviceName", "ipAddress", "countryCode", "browser", "os").forEach { key -> client[key]?.let { put(key, it) } }
            put("lastActive", System.currentTimeMillis())
        }
        account.sessions.getOrPut(profileId) { java.util.Collections.synchronizedList(mutableListOf()) }.add(session)
        return session
    }

    /** The profile approves a data request: the app gets the values and a session with this device. */
    private fun approveRequest(request: Request, p: List<String>): Pair<Int, JsonElement> {
        val account = profileOwner(request, p[1])
        val app = dataRequests.approve(p[1], account.mfaSecrets[p[1]], p[3], p[4], request.body)
        val device = account.devices[request.token!!.deviceId]
        openSession(
            p[1],
            JsonObject(app + ("appId" to JsonPrimitive(p[3]))),
            buildJsonObject {
                put("deviceId", request.token.deviceId)
                device?.get("name")?.let { put("deviceName", it) }
                put("ipAddress", "127.0.0.1")
                put("countryCode", "")
                put("browser", "")
                put("os", System.getProperty("os.name"))
            },
        )
        return 200 to JsonObject(emptyMap())
    }

    /** The account of the token, which must own [profileId]. */
    private fun profileOwner(request: Request, profileId: String): Account {
        val account = request.accountId?.let { accounts[it] } ?: throw HttpError(401, "Unauthorized")
        if (!account.profiles.containsKey(profileId)) throw HttpError(404, "Profile not found")
        return account
    }

    private fun ownAccount(request: Request, accountId: String): Account {
        if (request.accountId == null || request.accountId != accountId) throw HttpError(401, "Unauthorized")
        return accounts[accountId] ?: throw HttpError(404, "Account not found")
    }

    /** Marks the device of [token] as active now. */
    private fun seen(token: Token) {
        val devices = accounts[token.accountId]?.devices ?: return
        devices.computeIfPresent(token.deviceId) { _, device ->
            JsonObject(device + ("lastActive" to JsonPrimitive(System.currentTimeMillis())))
        }
    }

    /** A new session of [account] for the device that [device] names (`deviceId`, `deviceName`). */
    private fun session(account: Account, device: JsonObject): JsonObject {
        val deviceId = device.string("deviceId")
        account.devices[deviceId] = buildJsonObject {
            put("id", deviceId)
            put("name", (device["deviceName"] as? JsonPrimitive)?.content ?: "Device")
            put("lastActive", System.currentTimeMillis())
        }
        val access = UUID.randomUUID().toString()
        tokens[access] = Token(account.id, deviceId)
        return buildJsonObject {
            put("accountId", account.id)
            put("accessToken", access)
            put("refreshToken", UUID.randomUUID().toString())
        }
    }

    private fun publicKeyOf(encoded: String) = try {
        KeyFactory.getInstance("Ed25519").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(encoded)))
    } catch (e: Exception) {
        throw HttpError(400, "Bad public key")
    }

    private fun JsonObject.string(name: String): String =
        (this[name] as? JsonPrimitive)?.content ?: throw HttpError(400, "$name missing")
}

private const val EMAIL_CODE_TTL_MS = 10 * 60_000L
private const val MAX_PROFILES = 2

private val LINK_TTL_MS = (System.getProperty("dalvifen.backend.linkTtlSeconds")?.toLong() ?: 120L) * 1000

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: System.getProperty("dalvifen.backend.port")?.toInt() ?: 8080
    BackendServer(port).start()
    println("Backend stand-in listening on http://localhost:$port")
}
