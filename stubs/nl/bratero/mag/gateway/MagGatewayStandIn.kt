/*
 * STAND-IN for the MAG auth gateway (a sign-in service) that nl.bratero.mag talks to. It is not the
 * gateway: a plain server on loopback (https://127.0.0.1:<free port>) that answers the endpoints the
 * client calls, computed from each request. It runs its own test CA, signs the client's CSR with it,
 * renews and removes devices over mutual TLS, issues and checks client credentials, access, refresh and
 * ID tokens, and answers the authorize call of the browser flow with a code bound to the PKCE challenge.
 * Errors carry the gateway's x-ca-err codes.
 */
package nl.bratero.mag.gateway

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsExchange
import com.sun.net.httpserver.HttpsParameters
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest

class MagGatewayStandIn(
    private val accessTokenLifetimeSeconds: Long = 3600,
    private val clientCredentialsLifetimeSeconds: Long = 24 * 3600,
    private val clientCertificateLifetimeSeconds: Long = 365 * 24 * 3600,
) : Closeable {

    private val random = SecureRandom()
    private val ca = HeldCertificate.Builder().certificateAuthority(0).commonName("MAG stand-in CA").rsa2048().build()
    private val serverCertificate = HeldCertificate.Builder().signedBy(ca).addSubjectAlternativeName("127.0.0.1")
        .addSubjectAlternativeName("localhost").build()
    private val serverCertificates = HandshakeCertificates.Builder()
        .heldCertificate(serverCertificate, ca.certificate).addTrustedCertificate(ca.certificate).build()

    /** Trusts this gateway's CA: for the client's TLS setup. */
    val trustManager: X509TrustManager = HandshakeCertificates.Builder().addTrustedCertificate(ca.certificate).build().trustManager

    private class Client(val secret: String, val expires: Long)
    private class Device(val deviceId: String, var certificate: X509Certificate)
    private class Token(val magIdentifier: String, val subject: String?, val scope: String?, val expires: Long)
    private class Code(val clientId: String, val redirectUri: String, val challenge: String, val method: String, val scope: String?, val magIdentifier: String)

    private val clients = ConcurrentHashMap<String, Client>()
    private val devices = ConcurrentHashMap<String, Device>()
    private val accessTokens = ConcurrentHashMap<String, Token>()
    private val refreshTokens = ConcurrentHashMap<String, Token>()
    private val codes = ConcurrentHashMap<String, Code>()
    private val samlArtifacts = ConcurrentHashMap<String, String>()

    /** Each request as "METHOD path", in order: what the client called. */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        val context = SSLContext.getInstance("TLS").apply {
            init(arrayOf(serverCertificates.keyManager), arrayOf(serverCertificates.trustManager), null)
        }
        httpsConfigurator = object : HttpsConfigurator(context) {
            override fun configure(params: HttpsParameters) {
                params.setSSLParameters(context.defaultSSLParameters.apply { wantClientAuth = true })
            }
        }
        executor = Executors.newCachedThreadPool()
        createContext("/") { exchange ->
            exchange.use {
                runCatching { handle(it) }.onFailure { error -> reply(it, 500, error.toString(), "1000500") }
            }
        }
    }

    val serverEndpoint: String get() = "https://127.0.0.1:${server.address.port}"

    fun start(): MagGatewayStandIn = apply { server.start() }

    override fun close() {
        server.stop(0)
        (server.executor as java.util.concurrent.ExecutorService).shutdownNow()
    }

    /** What an identity provider hands the browser after a SAML sign-in of [user]. */
    fun samlArtifact(user: String): String = newId().also { samlArtifacts[it] = user }

    /** Signs [user] in at the authorize URL the client built, as the browser would: the callback URL. */
    fun signIn(authorizeUrl: String, user: String): String {
        val query = query(authorizeUrl.substringAfter('?', ""))
        val clientId = query["client_id"]
        require(clientId != null && clients.containsKey(clientId)) { "unknown client_id" }
        require(query["response_type"] == "code") { "response_type must be code" }
        val magIdentifier = query["mag-identifier"]
        require(magIdentifier != null && devices.containsKey(magIdentifier)) { "unknown mag-identifier" }
        val code = newId()
        codes[code] = Code(clientId, query.getValue("redirect_uri"), query.getValue("code_challenge"),
            query["code_challenge_method"] ?: "plain", query["scope"], magIdentifier)
        samlArtifacts["code:$code"] = user
        return query.getValue("redirect_uri") + "?code=" + code + "&state=" + enc(query["state"] ?: "")
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        calls += "${exchange.requestMethod} $path"
        val body = exchange.requestBody.readBytes().decodeToString()
        when ("${exchange.requestMethod} $path") {
            "POST /connect/client/initialize" -> initialize(exchange, query(body))
            "POST /connect/device/register/client" -> register(exchange, body)
            "PUT /connect/device/renew" -> renew(exchange)
            "DELETE /connect/device/remove" -> remove(exchange)
            "POST /auth/oauth/v2/token" -> token(exchange, query(body))
            "GET /protected/resource" -> resource(exchange)
            else -> reply(exchange, 404, "not found", "1000404")
        }
    }

    private fun initialize(exchange: HttpExchange, form: Map<String, String>) {
        if (form["client_id"].isNullOrEmpty() || form["nonce"].isNullOrEmpty() || exchange.requestHeaders.getFirst("device-id") == null) {
            return reply(exchange, 400, "client_id, nonce and device-id are required", "1000100")
        }
        val magIdentifier = exchange.requestHeaders.getFirst("mag-identifier")
        if (magIdentifier != null) {
            // A refresh: the device must be known and present its client certificate.
            val device = devices[magIdentifier] ?: return reply(exchange, 401, "unknown device", "1000107")
            checkClientCertificate(exchange, device)?.let { return reply(exchange, 401, it, "1000206") }
        }
        val clientId = form.getValue("client_id") + "-" + newId().take(8)
        val expires = now() + clientCredentialsLifetimeSeconds
        clients[clientId] = Client(newId(), expires)
        json(exchange, "{\"client_id\":\"$clientId\",\"client_secret\":\"${clients.getValue(clientId).secret}\",\"client_expiration\":$expires}")
    }

    private fun register(exchange: HttpExchange, body: String) {
        val authorization = exchange.requestHeaders.getFirst("client-authorization")?.removePrefix("Basic ")
            ?.let { runCatching { String(Base64.getDecoder().decode(it)) }.getOrNull() }
        val (clientId, secret) = authorization?.split(":", limit = 2)?.takeIf { it.size == 2 }
            ?: return reply(exchange, 401, "client-authorization is required", "1000201")
        clientError(clientId, secret)?.let { return reply(exchange, 401, it.first, it.second) }
        val deviceId = exchange.requestHeaders.getFirst("device-id")?.let { String(Base64.getDecoder().decode(it)) }
            ?: return reply(exchange, 400, "device-id is required", "1000100")
        val csr = runCatching { PEMParser(body.reader()).readObject() as PKCS10CertificationRequest }.getOrNull()
            ?: return reply(exchange, 400, "no PKCS#10 request in the body", "1000103")
        val request = JcaPKCS10CertificationRequest(csr)
        if (!csr.isSignatureValid(JcaContentVerifierProviderBuilder().build(request.publicKey))) {
            return reply(exchange, 400, "the CSR's signature does not verify", "1000103")
        }
        val magIdentifier = newId()
        val certificate = sign(csr.subject, request.publicKey)
        devices[magIdentifier] = Device(deviceId, certificate)
        exchange.responseHeaders.add("mag-identifier", magIdentifier)
        reply(exchange, 200, pem(certificate))
    }

    private fun renew(exchange: HttpExchange) {
        val device = devices[exchange.requestHeaders.getFirst("mag-identifier")]
            ?: return reply(exchange, 401, "unknown device", "1000107")
        checkClientCertificate(exchange, device)?.let { return reply(exchange, 401, it, "1000206") }
        val current = device.certificate
        device.certificate = sign(X500Name(current.subjectX500Principal.name), current.publicKey)
        reply(exchange, 200, pem(device.certificate))
    }

    private fun remove(exchange: HttpExchange) {
        val magIdentifier = exchange.requestHeaders.getFirst("mag-identifier")
        val device = devices[magIdentifier] ?: return reply(exchange, 401, "unknown device", "1000107")
        checkClientCertificate(exchange, device)?.let { return reply(exchange, 401, it, "1000206") }
        devices.remove(magIdentifier)
        reply(exchange, 200, "")
    }

    private fun token(exchange: HttpExchange, form: Map<String, String>) {
        val magIdentifier = exchange.requestHeaders.getFirst("mag-identifier")
        if (magIdentifier == null || !devices.containsKey(magIdentifier)) return reply(exchange, 401, "unknown device", "1000107")
        clientError(form["client_id"], form["client_secret"])?.let { return reply(exchange, 401, it.first, it.second) }
        when (val grant = form["grant_type"]) {
            "client_credentials" -> tokens(exchange, Token(magIdentifier, null, form["scope"], 0), withRefresh = false)
            "authorization_code" -> {
                val code = codes.remove(form["code"] ?: "") ?: return reply(exchange, 400, "unknown code", "3003103")
                val verifier = form["code_verifier"] ?: ""
                val challenge = if (code.method == "S256") b64url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) else verifier
                when {
                    challenge != code.challenge -> reply(exchange, 400, "code_verifier does not match", "3003103")
                    form["redirect_uri"] != code.redirectUri || form["client_id"] != code.clientId || magIdentifier != code.magIdentifier ->
                        reply(exchange, 400, "code issued to another client", "3003103")
                    else -> tokens(exchange, Token(magIdentifier, samlArtifacts.remove("code:${form["code"]}"), code.scope, 0), withRefresh = true)
                }
            }
            "refresh_token" -> {
                val old = refreshTokens.remove(form["refresh_token"] ?: "")
                if (old == null || old.expires <= now() || old.magIdentifier != magIdentifier) {
                    return reply(exchange, 400, "expired or revoked refresh token", "3003113")
                }
                tokens(exchange, old, withRefresh = true)
            }
            "urn:ietf:params:oauth:grant-type:jwt-bearer" -> {
                val subject = idTokenSubject(form["assertion"]) ?: return reply(exchange, 400, "invalid ID token", "3003202")
                tokens(exchange, Token(magIdentifier, subject, form["scope"], 0), withRefresh = true)
            }
            null -> reply(exchange, 400, "grant_type is required", "3003100")
            else -> {
                // A custom grant: a SAML artifact that this gateway's identity provider issued.
                val user = samlArtifacts.remove(form["samlArt"] ?: "") ?: return reply(exchange, 400, "unknown artifact for $grant", "3003103")
                tokens(exchange, Token(magIdentifier, user, null, 0), withRefresh = true)
            }
        }
    }

    private fun resource(exchange: HttpExchange) {
        val token = accessTokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: ""]
        when {
            token == null -> reply(exchange, 401, "invalid access token", "3003101")
            token.expires <= now() -> reply(exchange, 401, "expired access token", "3003990")
            else -> reply(exchange, 200, "hello ${token.subject ?: "anonymous"}")
        }
    }

    private fun tokens(exchange: HttpExchange, grant: Token, withRefresh: Boolean) {
        val accessToken = newId()
        accessTokens[accessToken] = Token(grant.magIdentifier, grant.subject, grant.scope, now() + accessTokenLifetimeSeconds)
        val body = StringBuilder("{\"token_type\":\"Bearer\",\"access_token\":\"$accessToken\",\"expires_in\":$accessTokenLifetimeSeconds")
        if (withRefresh) {
            val refreshToken = newId()
            val lifetime = 30L * 24 * 3600
            refreshTokens[refreshToken] = Token(grant.magIdentifier, grant.subject, grant.scope, now() + lifetime)
            body.append(",\"refresh_token\":\"$refreshToken\",\"refresh_token_expires_in\":$lifetime")
            body.append(",\"id_token\":\"${idToken(grant.subject ?: "", now() + lifetime)}\"")
        }
        grant.scope?.let { body.append(",\"scope\":\"$it\"") }
        json(exchange, body.append("}").toString())
    }

    // An ID token: a JWT whose signature is an HMAC over header and payload with this gateway's key.
    private val idTokenKey = ByteArray(32).also { random.nextBytes(it) }

    private fun idToken(subject: String, expires: Long): String {
        val unsigned = b64url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".toByteArray()) + "." +
            b64url("{\"sub\":\"$subject\",\"exp\":$expires}".toByteArray())
        return unsigned + "." + b64url(hmac(unsigned))
    }

    private fun idTokenSubject(idToken: String?): String? {
        val parts = idToken?.split(".")?.takeIf { it.size == 3 } ?: return null
        if (b64url(hmac(parts[0] + "." + parts[1])) != parts[2]) return null
        val payload = String(Base64.getUrlDecoder().decode(parts[1]))
        val expires = Regex("\"exp\":(\\d+)").find(payload)?.groupValues?.get(1)?.toLong() ?: return null
        if (expires <= now()) return null
        return Regex("\"sub\":\"([^\"]*)\"").find(payload)?.groupValues?.get(1)
    }

    private fun hmac(data: String): ByteArray = javax.crypto.Mac.getInstance("HmacSHA256").run {
        init(javax.crypto.spec.SecretKeySpec(idTokenKey, "HmacSHA256")); doFinal(data.toByteArray())
    }

    // An error message, with its x-ca-err code, for client credentials that are unknown or expired.
    private fun clientError(clientId: String?, secret: String?): Pair<String, String>? {
        val client = clients[clientId ?: ""]
        return when {
            client == null || client.secret != secret -> "unknown client" to "3003117"
            client.expires <= now() -> "expired client credentials" to "3003201"
            else -> null
        }
    }

    // Null when the TLS peer presented the device's current, unexpired certificate; else why not.
    private fun checkClientCertificate(exchange: HttpExchange, device: Device): String? {
        val presented = runCatching { (exchange as HttpsExchange).sslSession.peerCertificates.firstOrNull() }.getOrNull()
            as? X509Certificate ?: return "no client certificate"
        return when {
            presented.publicKey != device.certificate.publicKey -> "client certificate of another device"
            presented.notAfter.before(Date()) -> "expired client certificate"
            else -> null
        }
    }

    private fun sign(subject: X500Name, publicKey: java.security.PublicKey): X509Certificate {
        val notBefore = Date(System.currentTimeMillis() - 60_000)
        val notAfter = Date(System.currentTimeMillis() + clientCertificateLifetimeSeconds * 1000)
        val holder = JcaX509v3CertificateBuilder(ca.certificate, BigInteger(64, random), notBefore, notAfter, subject, publicKey)
            .build(JcaContentSignerBuilder("SHA256withRSA").build(ca.keyPair.private))
        return JcaX509CertificateConverter().getCertificate(holder)
    }

    private fun pem(certificate: X509Certificate) = "-----BEGIN CERTIFICATE-----\n" +
        Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(certificate.encoded) + "\n-----END CERTIFICATE-----\n"

    private fun json(exchange: HttpExchange, body: String) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        reply(exchange, 200, body)
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String, error: String? = null) {
        error?.let { exchange.responseHeaders.add("x-ca-err", it) }
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    private fun newId(): String = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun now() = System.currentTimeMillis() / 1000

    private fun b64url(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")

    private fun query(text: String): Map<String, String> = text.split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}
