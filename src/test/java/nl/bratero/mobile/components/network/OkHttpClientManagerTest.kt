/*
 * Runs the HTTP client manager against a local mock server and checks how its two clients turn
 * RequestData into requests, and responses into status, headers and body. The manager is given a
 * base URL ending in /api, an authenticated OkHttp client whose interceptor adds a bearer header,
 * and a plain client for anonymous calls. Each test queues a response, makes one request, and then
 * inspects what the server recorded.
 */
package nl.bratero.mobile.components.network

import kotlinx.coroutines.runBlocking
import nl.bratero.mobile.components.network.common.OkHttpClientManager
import nl.bratero.mobile.components.network.common.RequestData
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class OkHttpClientManagerTest {

    /**
     * Started while the instance is built, so its URL is ready for the manager; JUnit creates a
     * new instance, and so a new server, for every test.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /** The app's authenticated OkHttp client: its interceptor adds the token. */
    private val manager = OkHttpClientManager(
        server.url("/api").toString().removeSuffix("/"),
        OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer token").build())
        }.build(),
        OkHttpClient(),
    )

    @Test
    fun sendsRequestDataAndReturnsResponseData() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(201).setHeader("x-ca-err", "0").setBody("""{"id":7}"""))
        val response = manager.authenticatedHttpClient.request(
            RequestData("/sessions?x=1", "POST", mapOf("Accept" to "application/json"), RequestData.Payload("""{"a":1}""", "application", "json"))
        )
        assertEquals(201, response.statusCode)
        assertEquals("0", response.headers["x-ca-err"])
        assertEquals("""{"id":7}""", response.body)

        val recorded = server.takeRequest()
        assertEquals("POST", recorded.method)
        // The relative path is appended to the base URL without a doubled slash, so /sessions?x=1
        // arrives as /api/sessions?x=1 with its query intact.
        assertEquals("/api/sessions?x=1", recorded.path)
        assertEquals("Bearer token", recorded.getHeader("Authorization"))
        assertEquals("application/json", recorded.getHeader("Accept"))
        // The payload's two parts form the media type, and OkHttp adds the UTF-8 charset to a
        // string body.
        assertEquals("application/json; charset=utf-8", recorded.getHeader("Content-Type"))
        assertEquals("""{"a":1}""", recorded.body.readUtf8())
    }

    @Test
    fun anonymousRequestsCarryNoAuthenticationAndErrorsComeBackAsStatus() = runBlocking {
        // A 404 comes back as statusCode rather than as an exception, and the anonymous client
        // sends no Authorization header.
        server.enqueue(MockResponse().setResponseCode(404))
        val response = manager.anonymousHttpClient.request(RequestData("/notices", "GET", emptyMap(), null))
        assertEquals(404, response.statusCode)
        assertNull(server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun aFailedConnectionThrows() = runBlocking {
        // With the server stopped the connection fails, so request must throw an IOException;
        // returning normally fails the test.
        server.shutdown()
        try {
            manager.anonymousHttpClient.request(RequestData("/notices", "GET", emptyMap(), null))
            fail("no exception")
        } catch (e: java.io.IOException) {
        }
    }
}
