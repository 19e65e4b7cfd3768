// Local replacement of the chat's two remote sides, for runs and tests on this machine:
//  * the hosted messaging service that the messaging SDK stand-in (com.genesys.cloud.messenger.transport) talks to,
//    reached in-process under this server's domain: it keeps the conversation, checks authorization codes, acknowledges
//    sends, answers history pages and pushes what the agent does to the connected clients;
//  * the app's backend endpoints that the chat connector calls (authorization code, customer session create and
//    update, chat history), served over loopback HTTP at [baseUrl] from the same conversation.
// The agent's side (messages, quick replies, typing, the end of a conversation, dropped connections) is driven by the caller.
package localchat

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

class LocalChatServer(
    /** How long a customer session lasts. */
    private val customerSessionSeconds: Long = 900,
    /** Longest text the service accepts. */
    private val maxTextLength: Int = 4000,
    /** Largest total size of a message's custom attributes (keys and values). */
    private val maxCustomAttributesSize: Int = 2048,
    private val clock: () -> Long = System::currentTimeMillis,
) : Closeable {

    enum class Kind { TEXT, DISCONNECT }

    enum class Refusal { MESSAGE_TOO_LONG, ATTRIBUTES_TOO_LARGE, RATE_TOO_HIGH, NOT_AUTHORIZED }

    data class Button(val text: String, val payload: String, val type: String = "QuickReply")

    /** One entry of the conversation; inbound is from the customer. */
    data class Item(
        val id: String,
        val inbound: Boolean,
        val kind: Kind,
        val text: String?,
        val time: Long,
        val senderName: String? = null,
        val bot: Boolean = false,
        val buttons: List<Button> = emptyList(),
        val customAttributes: Map<String, String> = emptyMap(),
    )

    class Answer(val item: Item?, val refusal: Refusal?)

    /** A connected client: what the service pushes to it. */
    interface Session {
        fun onMessage(item: Item)
        fun onTyping(durationMillis: Long)
        fun onClosed(code: Int, reason: String)
    }

    private val lock = Any()
    private val conversation = mutableListOf<Item>()
    private val issuedCodes = mutableSetOf<String>()
    private val tokens = mutableSetOf<String>()
    private val configuredTokens = mutableSetOf<String>()
    private val sessions = mutableListOf<Session>()
    private val customerSessions = mutableMapOf<String, Long>()
    private var lastTime = 0L

    /** Times the customer was seen typing. */
    @Volatile var customerTypingCount = 0
        private set

    /** Set by the caller to refuse the next sends as too frequent. */
    @Volatile var rateLimited = false

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange -> exchange.use { serve(it) } }
        start()
    }

    /** Where the backend endpoints are served. */
    val baseUrl = "http://${http.address.hostString}:${http.address.port}"

    /** The messaging SDK's domain setting that reaches this service. */
    val domain = "${http.address.hostString}:${http.address.port}"

    init {
        servers[domain] = this
    }

    /** The conversation so far, oldest first. */
    val messages: List<Item> get() = synchronized(lock) { conversation.toList() }

    /** The expiry (epoch seconds) of a customer session, or null when there is none. */
    fun customerSessionExpiry(id: String): Long? = synchronized(lock) { customerSessions[id] }

    // The agent's side.

    fun agentSends(text: String, senderName: String = "Agent", bot: Boolean = false, quickReplies: List<Button> = emptyList()) =
        append(Item(UUID.randomUUID().toString(), false, Kind.TEXT, text, now(), senderName, bot, quickReplies), null)

    fun agentTyping(durationMillis: Long) = connected().forEach { it.onTyping(durationMillis) }

    fun endConversation() = append(Item(UUID.randomUUID().toString(), false, Kind.DISCONNECT, null, now()), null)

    // The messaging service, as the SDK stand-in reaches it.

    /** Exchanges a one-time authorization code for a session token; null when the code is unknown or used. */
    fun authorize(code: String): String? = synchronized(lock) {
        if (!issuedCodes.remove(code)) return null
        UUID.randomUUID().toString().also { tokens += it }
    }

    /** Connects a client; returns whether its session is new, or null when the token is refused. */
    fun connect(token: String, deploymentId: String, session: Session): Boolean? = synchronized(lock) {
        if (token !in tokens || deploymentId.isBlank()) return null
        sessions += session
        configuredTokens.add(token)
    }

    fun disconnect(session: Session) = synchronized(lock) { sessions.remove(session) }

    fun receive(
        token: String,
        from: Session,
        id: String,
        text: String,
        buttons: List<Button>,
        customAttributes: Map<String, String>,
    ): Answer {
        val refusal = when {
            token !in synchronized(lock) { tokens } -> Refusal.NOT_AUTHORIZED
            rateLimited -> Refusal.RATE_TOO_HIGH
            text.length > maxTextLength -> Refusal.MESSAGE_TOO_LONG
            customAttributes.entries.sumOf { it.key.length + it.value.length } > maxCustomAttributesSize -> Refusal.ATTRIBUTES_TOO_LARGE
            else -> null
        }
        if (refusal != null) return Answer(null, refusal)
        return Answer(append(Item(id, true, Kind.TEXT, text, now(), buttons = buttons, customAttributes = customAttributes), from), null)
    }

    /** A page of the conversation, newest page first (numbered from 1), oldest first within it; null when refused. */
    fun page(token: String, pageNumber: Int, pageSize: Int): Pair<List<Item>, Boolean>? = synchronized(lock) {
        if (token !in tokens) return null
        val end = (conversation.size - (pageNumber - 1) * pageSize).coerceAtLeast(0)
        val start = (end - pageSize).coerceAtLeast(0)
        conversation.subList(start, end).toList() to (start == 0)
    }

    fun customerTyping(token: String) {
        if (token in synchronized(lock) { tokens }) customerTypingCount++
    }

    private fun append(item: Item, from: Session?): Item {
        val receivers = synchronized(lock) {
            conversation += item
            sessions.filter { it !== from }
        }
        receivers.forEach { it.onMessage(item) }
        return item
    }

    private fun connected() = synchronized(lock) { sessions.toList() }

    /** Strictly increasing milliseconds, so that the conversation's order is its time order. */
    private fun now(): Long = synchronized(lock) { maxOf(clock(), lastTime + 1).also { lastTime = it } }

    // The app's backend endpoints.

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = exchange.requestBody.readBytes().decodeToString()
        val route = if (path.endsWith(AUTH_CODE)) AUTH_CODE else path
        val (status, answer) = when ("${exchange.requestMethod} $route") {
            "GET $AUTH_CODE" -> 200 to JsonObject(mapOf("code" to JsonPrimitive(newCode())))
            "POST $CREATE_SESSION" -> createCustomerSession(body)
            "POST $UPDATE_SESSION" -> updateCustomerSession(body)
            "GET $HISTORY" -> history(query)
            else -> 404 to null
        }
        val bytes = answer?.toString()?.encodeToByteArray() ?: ByteArray(0)
        if (answer != null) exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun newCode() = UUID.randomUUID().toString().also { synchronized(lock) { issuedCodes += it } }

    private fun createCustomerSession(body: String): Pair<Int, JsonObject?> {
        val epoch = runCatching { Json.parseToJsonElement(body).jsonObject["epoch"]!!.jsonPrimitive.long }.getOrNull()
            ?: return 400 to null
        val id = UUID.randomUUID().toString()
        val expiry = epoch / 1000 + customerSessionSeconds
        synchronized(lock) { customerSessions[id] = expiry }
        return 200 to JsonObject(mapOf("custSessionID" to JsonPrimitive(id), "tokenExpirationTime" to JsonPrimitive(expiry)))
    }

    private fun updateCustomerSession(body: String): Pair<Int, JsonObject?> {
        val request = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrNull() ?: return 400 to null
        val id = request["custSessionID"]?.jsonPrimitive?.content ?: return 400 to null
        val epoch = request["epoch"]?.jsonPrimitive?.long ?: return 400 to null
        val expiry = epoch / 1000 + customerSessionSeconds
        synchronized(lock) {
            if (id !in customerSessions) return 404 to null
            customerSessions[id] = expiry
        }
        return 200 to JsonObject(mapOf("tokenExpirationTime" to JsonPrimitive(expiry)))
    }

    /** Up to returnItemCount messages before (or after, when fetchNewerMessages) startingPoint, oldest first. */
    private fun history(query: Map<String, String>): Pair<Int, JsonObject?> {
        val count = query["request.returnItemCount"]?.toIntOrNull() ?: return 400 to null
        val startingPoint = query["request.startingPoint"]?.toLongOrNull() ?: return 400 to null
        val newer = query["request.fetchNewerMessages"]?.toBooleanStrictOrNull() ?: return 400 to null
        val all = messages
        val candidates = if (newer) all.filter { it.time > startingPoint } else all.filter { it.time < startingPoint }
        val page = if (newer) candidates.take(count) else candidates.takeLast(count)
        return 200 to JsonObject(
            mapOf(
                "messages" to JsonArray(page.map { it.toOds() }),
                "moreMessagesAvailable" to JsonPrimitive(candidates.size > page.size),
            ),
        )
    }

    private fun Item.toOds() = JsonObject(
        mapOf(
            "id" to JsonPrimitive(id),
            "type" to JsonPrimitive(if (inbound) "Inbound" else "Outbound"),
            "body" to JsonPrimitive(if (kind == Kind.DISCONNECT) "Disconnect" else text),
            "bodyType" to JsonPrimitive(if (kind == Kind.DISCONNECT) "Event" else "Text"),
            "timestamp" to JsonPrimitive(time),
            "participant" to JsonObject(
                mapOf(
                    "id" to JsonPrimitive(if (inbound) "customer" else senderName.orEmpty()),
                    "participantType" to JsonPrimitive(if (bot) "Bot" else "Human"),
                    "name" to JsonPrimitive(senderName),
                ),
            ),
        ),
    )

    /** Closes the connections of the connected clients, as a restart of the service does; it keeps serving. */
    fun dropConnections(code: Int = 1012, reason: String = "Service restart") =
        synchronized(lock) { sessions.toList().also { sessions.clear() } }.forEach { it.onClosed(code, reason) }

    /** Stops serving; connected clients see their connection closed. */
    override fun close() {
        servers.remove(domain)
        http.stop(0)
        dropConnections(1001, "Service stopped")
    }

    companion object {
        /** The end of the authorization-code endpoint's path. */
        const val AUTH_CODE = "/GenerateAuthorizationCodeFlow/v1"
        const val CREATE_SESSION = "/dis/customersessionchat/v1/CreateCustSession"
        const val UPDATE_SESSION = "/dis/customersessionchat/v1/UpdateCustSession"
        const val HISTORY = "/Example.Gen.ContactCenter.Genesys.ChatOds/V1/api/ChatOds/GetUserChatHistory"

        private val servers = ConcurrentHashMap<String, LocalChatServer>()

        /** The service running under a domain. */
        fun at(domain: String): LocalChatServer? = servers[domain]
    }
}
