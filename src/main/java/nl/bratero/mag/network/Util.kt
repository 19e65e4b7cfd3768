package nl.bratero.mag.network

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.bratero.mag.core.MagClient
import nl.bratero.mobile.components.network.common.RequestData
import nl.bratero.mobile.components.network.common.ResponseData
import okhttp3.Call
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Converts a certificate in PEM format string to certificate pin (SHA-256).
 *
 * This pin can be used with [CertificatePinner.Builder.add].
 */
fun convertCerToPin(cerData: String): String {
    // If either marker is missing, substringAfter/substringBefore return the whole string, so bare
    // Base64 without PEM headers is also accepted.
    val encoded = cerData.substringAfter("-----BEGIN CERTIFICATE-----")
        .substringBefore("-----END CERTIFICATE-----")

    // The default decoder skips the line breaks inside the PEM body.
    val der = Base64.decode(encoded, Base64.DEFAULT)
    val factory = CertificateFactory.getInstance("X.509")

    // Format should be:
    // DER bytes
    val certificate = factory.generateCertificate(ByteArrayInputStream(der))

    // The pin has the form "sha256/" followed by the Base64 of the SHA-256 hash of the
    // certificate's public key info, so it survives a certificate renewal that keeps the same key.
    return CertificatePinner.pin(certificate)
}

/**
 * Wait for this call to complete, returning the [Response] or throwing [Throwable].
 */
suspend fun Call.await(): Response {
    return suspendCancellableCoroutine { continuation ->
        val callback = ContinuationCallback(this, continuation)
        enqueue(callback)
        // The callback is also the cancellation handler, so cancelling the coroutine reaches it
        // after the call is enqueued.
        continuation.invokeOnCancellation(callback)
    }
}

/**
 * Convert [NetworkRequest.Payload] to OkHttp's [RequestBody].
 */
internal fun NetworkRequest.Payload.toOkHttpRequestBody(): RequestBody =
    body.toRequestBody("$contentType/$contentSubType".toMediaType())

/**
 * Convert [RequestData.Payload] to OkHttp's [RequestBody].
 */
internal fun RequestData.Payload.toOkHttpRequestBody(): RequestBody =
    body.toRequestBody("$contentType/$contentSubType".toMediaType())

/**
 * Convert [NetworkRequest] to an [Request] for OkHttp.
 */
internal fun NetworkRequest.toOkHttpRequest(): Request {
    val builder = Request.Builder()
        .method(method, payload?.toOkHttpRequestBody())
        .url(url)

    // addHeader keeps repeated names instead of replacing earlier values.
    headers.forEach { (k, v) -> builder.addHeader(k, v) }

    return builder.build()
}

/**
 * Convert [RequestData] to an [Request] for OkHttp.
 */
internal fun RequestData.toOkHttpRequest(magClient: MagClient): Request {
    val builder = Request.Builder()
        .method(method, payload?.toOkHttpRequestBody())
        .url(magClient.magConfiguration.serverEndpoint + this.endPoint)

    headers.forEach { (k, v) -> builder.addHeader(k, v) }

    return builder.build()
}

/**
 * Convert [Response] to a [NetworkResponse].
 */
internal fun Response.toNetworkResponse(): NetworkResponse =
    NetworkResponse(
        code,
        // Header names are case-insensitive: they are kept in lower case, the form the lookups use.
        headers.associate { (name, value) -> name.lowercase() to value },
        peekBody(1024 * 1024).string()
    )

/**
 * Insert an [Interceptor] at the first index to be executed first.
 */
fun OkHttpClient.Builder.insertInterceptor(interceptor: Interceptor): OkHttpClient.Builder =
    apply { interceptors().add(0, interceptor) }

/**
 * Get the default [X509TrustManager].
 */
fun getDefaultTrustManager(): X509TrustManager {
    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).let { factory ->
        factory.init(null as KeyStore?)

        // Throws NoSuchElementException if the factory offers no X509TrustManager.
        return factory.trustManagers.firstNotNullOf { it as? X509TrustManager }
    }
}

/**
 * Convert a [Throwable] to an [IOException].
 */
internal fun Throwable.toIOException(): IOException =
    this as? IOException ?: IOException(this)

/**
 * Create a [nl.bratero.mobile.components.network.common.HttpClient] from an [OkHttpClient] to automatically
 * convert the request and response types to ours.
 */
fun OkHttpClient.toHttpClient(magClient: MagClient): nl.bratero.mobile.components.network.common.HttpClient =
    object : nl.bratero.mobile.components.network.common.HttpClient {
        override suspend fun request(requestData: RequestData): ResponseData {
            val request = this@toHttpClient.newCall(requestData.toOkHttpRequest(magClient))
            val response = request.await()

            return response.use { it.toNetworkResponse() }.run {
                ResponseData(statusCode, headers, body)
            }
        }
    }
