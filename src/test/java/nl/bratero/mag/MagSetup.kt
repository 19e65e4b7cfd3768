/*
 * Builds an in-memory key-value store and a fully wired MagClient for tests against a gateway.
 * MemoryStorage answers every call with an already completed future, so reads and writes take
 * effect before the caller goes on. MagSetup shares one key manager between its SSL context and
 * the certificate manager. When the key store hands over a certificate and key, the key manager
 * serves them on later TLS handshakes, and pooled connections and cached sessions are dropped so
 * no earlier handshake is reused. Each client() call makes a new MagClient over the same stores,
 * configuration and recording lists, so clients see each other's stored state.
 */
package nl.bratero.mag

import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLContext
import nl.bratero.mag.clientcertificate.KeyStoreClientCertificateManager
import nl.bratero.mag.core.InternalStateObserver
import nl.bratero.mag.core.MagClient
import nl.bratero.mag.core.MagConfiguration
import nl.bratero.mag.gateway.MagGatewayStandIn
import nl.bratero.mag.network.OkHttpNetworkEngine
import nl.bratero.mag.network.SingleCertificateKeyManager
import nl.bratero.mobile.components.storage.FutureKeyValueStorageJavaWrapper
import nl.bratero.mobile.components.storage.FutureKeyValueStorageJavaWrapper.Companion.toKeyValueStorage
import okhttp3.OkHttpClient

/** The app's storage peer: a key that is not stored reads as null. */
class MemoryStorage : FutureKeyValueStorageJavaWrapper {
    /**
     * Public backing map, so tests can seed or inspect stored values directly.
     */
    val values = ConcurrentHashMap<String, String>()
    override fun contains(key: String) = CompletableFuture.completedFuture(values.containsKey(key))
    /**
     * A missing key gives a future completed with null; the explicit type argument lets the
     * nullable value pass to the Java method.
     */
    override fun get(key: String): CompletableFuture<String> = CompletableFuture.completedFuture<String>(values[key])
    /**
     * The map is changed inside also, before the future is returned, so the write is already
     * visible when the caller gets the future.
     */
    override fun put(key: String, value: String) = CompletableFuture.completedFuture(Unit).also { values[key] = value }
    override fun delete(key: String) = CompletableFuture.completedFuture(Unit).also { values.remove(key) }
    override fun deleteAll() = CompletableFuture.completedFuture(Unit).also { values.clear() }
}

/** A client of [gateway] as the app wires it: key store, mutual TLS and the two stores. */
class MagSetup(val gateway: MagGatewayStandIn, dir: File, renewIntervalInSeconds: Long = 30L * 24 * 3600) {
    val publicStorage = MemoryStorage()
    val authenticatedStorage = MemoryStorage()
    /**
     * magStates keeps each reported state name in order, and transitions keeps internal
     * transitions as "machine:from>to"; both are synchronized lists so callbacks on any thread can
     * append.
     */
    val magStates = java.util.Collections.synchronizedList(mutableListOf<String>())
    val transitions = java.util.Collections.synchronizedList(mutableListOf<String>())

    private val keyManager = SingleCertificateKeyManager()
    /**
     * The key manager is passed by reference, so certificate and key set on it later apply to
     * handshakes made after that; a null SecureRandom makes JSSE use its default source.
     */
    private val sslContext = SSLContext.getInstance("TLS").apply { init(arrayOf(keyManager), arrayOf(gateway.trustManager), null) }
    /**
     * OkHttp gets the same socket factory and the gateway's trust manager, so its TLS uses the
     * shared key manager.
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder().sslSocketFactory(sslContext.socketFactory, gateway.trustManager).build()

    /**
     * The callback receives the certificate and private key from the key store file mag.p12 and
     * installs them on the shared key manager.
     */
    val certificateManager = KeyStoreClientCertificateManager(File(dir, "mag.p12"), "test".toCharArray(), { certificate, key ->
        keyManager.certificate = certificate
        keyManager.privateKey = key
        // Connections and sessions opened without this certificate are not reused.
        okHttpClient.connectionPool.evictAll()
        // The session ids are copied to a list first, then every cached client session is
        // invalidated, so the next handshake is a full one that presents the new certificate.
        sslContext.clientSessionContext.run { ids.toList().forEach { getSession(it)?.invalidate() } }
    })

    /**
     * The renewal interval defaults to 30 days: 30 × 24 × 3600 = 2,592,000 seconds.
     */
    val configuration = MagConfiguration("magClient", gateway.serverEndpoint, "Bratero", "anonymous", renewIntervalInSeconds)

    /**
     * The state observer appends each state's name; the internal observer ignores its last two
     * arguments.
     */
    fun client(): MagClient = MagClient(
        configuration,
        OkHttpNetworkEngine(okHttpClient),
        publicStorage.toKeyValueStorage(),
        authenticatedStorage.toKeyValueStorage(),
        certificateManager,
        { magStates += it.name },
        InternalStateObserver { machine, from, to, _, _ -> transitions += "$machine:$from>$to" },
    )
}
