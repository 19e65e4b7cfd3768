/*
 * Drives the MAG client end to end against a local gateway that is started for each test and
 * closed after it. MagSetup builds the client over a temporary folder and exposes its storages,
 * certificate manager, OkHttp client, and the recorded transitions and MAG states. The tests cover
 * device registration, restart and removal, credential refresh and certificate renewal, PKCE and
 * SAML sign-in, response validation, and certificate pinning. They check effects through the
 * gateway's call log and the stored values. Client calls return Result and are unwrapped with
 * getOrThrow, so any failure surfaces as the test's exception.
 */
package nl.bratero.mag

import kotlinx.coroutines.runBlocking
import nl.bratero.mag.core.AuthorizationConfiguration
import nl.bratero.mag.core.CodeBasedAuthorizationProvider
import nl.bratero.mag.core.MagClientJavaWrapper
import nl.bratero.mag.core.MagState
import nl.bratero.mag.core.SamlArtAuthorizationProvider
import nl.bratero.mag.core.ValidationResult
import nl.bratero.mag.gateway.MagGatewayStandIn
import nl.bratero.mag.network.NetworkRequest
import nl.bratero.mag.network.NetworkResponse
import nl.bratero.mag.network.convertCerToPin
import okhttp3.CertificatePinner
import nl.bratero.mag.network.OkHttpNetworkEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MagClientTest {
    @get:Rule val folder = TemporaryFolder()
    /**
     * JUnit 4 creates one instance per test method, so each test gets a freshly started gateway
     * with an empty call log.
     */
    private val gateway = MagGatewayStandIn().start()

    @After fun stop() = gateway.close()

    @Test
    fun registersTheDeviceAndKeepsTheAnonymousToken() = runBlocking {
        val setup = MagSetup(gateway, folder.root)
        val client = setup.client()

        // The identifier request drives device registration and the token request drives the token
        // call; the gateway's call log below confirms that order.
        val magIdentifier = client.getMagIdentifier().getOrThrow()
        val token = client.getAnonymousAccessToken().getOrThrow()
        // The Java wrapper must return the same token without another request, since the call log
        // holds a single token request.
        assertEquals(token, MagClientJavaWrapper(client).getAnonymousAccessToken().get())

        // The stores: Instants as epoch seconds, Booleans as "true"/"false", under the keys' names.
        val stored = setup.publicStorage.values
        assertEquals(magIdentifier, stored["magIdentifier"])
        assertEquals("true", stored["registrationCompleted"])
        // notAfter is in milliseconds and is stored in whole seconds; example: 1,700,000,000,123
        // ms is stored as "1700000000".
        assertEquals((setup.certificateManager.clientCertificate!!.notAfter.time / 1000).toString(), stored["clientCertificateExpirationDate"])
        assertEquals(token, stored["anonymousAccessToken"])
        assertTrue(setup.certificateManager.hasClientCertificate())
        assertEquals(
            listOf("POST /connect/client/initialize", "POST /connect/device/register/client", "POST /auth/oauth/v2/token"),
            gateway.calls
        )
        assertTrue(setup.transitions.toString(), "DeviceStateMachine:Registering>ActivateClientCertificate" in setup.transitions)
        client.destroy()
    }

    @Test
    fun restartsRemovesAndDestroysWhileObserversSeeEachState() = runBlocking {
        val setup = MagSetup(gateway, folder.root)
        val client = setup.client()
        val first = client.getMagIdentifier().getOrThrow()
        client.getAnonymousAccessToken().getOrThrow()
        assertMagState(MagState.ANONYMOUS, client)

        // Restarting keeps the stored identity, so the identifier stays the same while the device
        // machine goes back to Initial.
        client.restart()
        assertEquals(first, client.getMagIdentifier().getOrThrow())
        // State names may be nested under "Registered.", so that prefix is stripped before
        // matching.
        assertTrue(setup.transitions.toString(), "DeviceStateMachine:ValidClientCredentials>Initial" in setup.transitions.toList().map { it.replace("Registered.", "") })

        // Removal deletes the device at the gateway and clears its stored identifier and
        // certificate, so the next registration yields a new identifier.
        client.removeAndRestart(5_000)
        assertTrue("DELETE /connect/device/remove" in gateway.calls)
        assertFalse(setup.publicStorage.values.containsKey("magIdentifier"))
        assertFalse(setup.certificateManager.hasClientCertificate())
        assertNotEquals(first, client.getMagIdentifier().getOrThrow())

        client.removeAndDestroy(5_000)
        assertTrue(setup.publicStorage.values.isEmpty())
        // magStates keeps every state the observer reported, so ANONYMOUS from earlier must still
        // be present while UNKNOWN is the last one.
        assertTrue(setup.magStates.toString(), "ANONYMOUS" in setup.magStates)
        assertEquals("UNKNOWN", setup.magStates.last())
    }

    @Test
    fun refreshesExpiredClientCredentialsAndRenewsTheCertificateOverMutualTls() = runBlocking {
        val setup = MagSetup(gateway, folder.root, renewIntervalInSeconds = 0)
        val client = setup.client()
        val magIdentifier = client.getMagIdentifier().getOrThrow()
        gateway.expireClientCredentials()
        val certificate = setup.certificateManager.clientCertificate

        // The token call is refused (x-ca-err ...201): credentials are refreshed over mTLS, the call repeated.
        client.getAnonymousAccessToken().getOrThrow()
        // Two initialize calls: one from the first registration and one from the refresh after the
        // refused token call.
        assertEquals(2, gateway.calls.count { it == "POST /connect/client/initialize" })

        // Renewal is due at once (interval 0): the next start renews the certificate.
        client.restart()
        assertEquals(magIdentifier, client.getMagIdentifier().getOrThrow())
        assertTrue("PUT /connect/device/renew" in gateway.calls)
        // A renewed certificate has a new serial number; ?. makes a missing certificate compare as
        // null.
        assertNotEquals(certificate?.serialNumber, setup.certificateManager.clientCertificate?.serialNumber)
        client.destroy()
    }

    @Test
    fun logsInWithPkceRefreshesTheUserTokenAndLogsOut() = runBlocking {
        val setup = MagSetup(gateway, folder.root)
        val client = setup.client()
        val provider = CodeBasedAuthorizationProvider(
            client, AuthorizationConfiguration("openid", gateway.serverEndpoint, "app://callback")
        )
        // signIn returns the callback URL with code and state query parameters, as the two lines
        // below parse it.
        val callback = gateway.signIn(provider.initiateAuthorization().getOrThrow(), "alice")
        val code = callback.substringAfter("code=").substringBefore('&')
        val state = java.net.URLDecoder.decode(callback.substringAfter("state="), "UTF-8")
        val authorization = provider.requestAuthorization(code, state).getOrThrow()
        client.authorize(authorization).getOrThrow()
        assertEquals(authorization.accessToken, client.getAuthenticatedAccessToken().getOrThrow())
        assertMagState(MagState.AUTHENTICATED, client)

        // An expired access token is refreshed with the refresh token; an expired refresh token falls back to the ID token.
        setup.authenticatedStorage.values["accessTokenExpirationDate"] = "0"
        client.restart()
        val refreshed = client.getAuthenticatedAccessToken().getOrThrow()
        assertNotEquals(authorization.accessToken, refreshed)
        setup.authenticatedStorage.values["accessTokenExpirationDate"] = "0"
        setup.authenticatedStorage.values["refreshTokenExpirationDate"] = "0"
        client.restart()
        assertNotEquals(refreshed, client.getAuthenticatedAccessToken().getOrThrow())
        assertEquals(1, gateway.calls.count { it == "POST /auth/oauth/v2/token" } - 2)

        client.removeAndRestart(5_000)
        // Removing the device also clears the authenticated storage, so no authenticated token can
        // be obtained afterwards.
        assertTrue(setup.authenticatedStorage.values.isEmpty())
        assertTrue(client.getAuthenticatedAccessToken().isFailure)
        client.destroy()
    }

    @Test
    fun logsInWithASamlArtifact() = runBlocking {
        val client = MagSetup(gateway, folder.root).client()
        val authorization = SamlArtAuthorizationProvider(client, "urn:bratero:saml-art")
            .requestAuthorization(gateway.samlArtifact("bob"), null).getOrThrow()
        client.authorize(authorization).getOrThrow()
        val response = OkHttpNetworkEngine(MagSetup(gateway, folder.newFolder()).okHttpClient).httpRequest(
            NetworkRequest(gateway.serverEndpoint + "/protected/resource", "GET",
                mapOf("Authorization" to "Bearer " + client.getAuthenticatedAccessToken().getOrThrow()), null)
        )
        // The gateway answers with the user the SAML artifact was issued for, so the token
        // obtained through authorize carries that identity.
        assertEquals("hello bob", response.body)
        client.destroy()
    }

    @Test
    fun anExpiredAccessTokenAnswerRefreshesTheTokenAndAsksForARetry() = runBlocking {
        // The shared gateway is closed so that this test can use one with a one-second token
        // lifetime, which use closes at the end.
        gateway.close()
        MagGatewayStandIn(accessTokenLifetimeSeconds = 1).start().use { shortLived ->
            val setup = MagSetup(shortLived, folder.root)
            val client = setup.client()
            val token = client.getAnonymousAccessToken().getOrThrow()
            // Sleeping 1.1 seconds lets the one-second token expire before the protected request
            // is sent.
            Thread.sleep(1_100)
            val engine = OkHttpNetworkEngine(setup.okHttpClient)
            val response = engine.httpRequest(
                NetworkRequest(shortLived.serverEndpoint + "/protected/resource", "GET", mapOf("Authorization" to "Bearer $token"), null)
            )
            assertEquals("3003990", response.headers["x-ca-err"])
            // Validating that answer with the expired token refreshes it and asks the caller to
            // retry, so the next anonymous token differs.
            assertEquals(ValidationResult.RETRY_REQUEST, client.validateNetworkResponse(response, null, token, null))
            assertNotEquals(token, client.getAnonymousAccessToken().getOrThrow())
            client.destroy()
        }
    }

    @Test
    fun anInvalidMagIdentifierAnswerMakesTheDeviceCorrupt() = runBlocking {
        val client = MagSetup(gateway, folder.root).client()
        val credentials = client.getClientCredentials().getOrThrow()
        // A 401 carrying this x-ca-err value is validated with the client credentials; validation
        // returns PROCEED but leaves the device corrupt, so the identifier can no longer be
        // obtained.
        val answer = NetworkResponse(401, mapOf("x-ca-err" to "1000107"), null)
        assertEquals(ValidationResult.PROCEED, client.validateNetworkResponse(answer, credentials, null, null))
        assertTrue(client.getMagIdentifier().isFailure)
        assertMagState(MagState.CORRUPT, client)
        client.destroy()
    }

    @Test
    fun expiredStoredDataMakesTheStartCorrupt() = runBlocking {
        val setup = MagSetup(gateway, folder.root)
        val client = setup.client()
        // mapCatching runs authorize only if the artifact exchange succeeded, and getOrThrow
        // surfaces a failure from either step.
        SamlArtAuthorizationProvider(client, "urn:bratero:saml-art").requestAuthorization(gateway.samlArtifact("bob"), null)
            .mapCatching { client.authorize(it).getOrThrow() }.getOrThrow()

        // An authentication (ID token) that has expired: the authenticated state is corrupt at the next start.
        setup.publicStorage.values["idTokenExpirationDate"] = "0"
        client.restart()
        assertTrue(client.getAuthenticatedAccessToken().isFailure)
        assertMagState(MagState.CORRUPT, client)

        client.destroy()
    }

    @Test
    fun pinsTheGatewayCertificate() = runBlocking {
        val setup = MagSetup(gateway, folder.root)
        val request = NetworkRequest(gateway.serverEndpoint + "/protected/resource", "GET", emptyMap(), null)
        val pinned = setup.okHttpClient.newBuilder()
            .certificatePinner(CertificatePinner.Builder().add("127.0.0.1", convertCerToPin(gateway.caCertificatePem)).build()).build()
        // With the gateway's own CA pinned, the TLS handshake passes and the request, which has no
        // token, gets a 401.
        assertEquals(401, OkHttpNetworkEngine(pinned).httpRequest(request).statusCode)
        // A second gateway has its own CA; use closes that gateway once its certificate has been
        // read.
        val otherPin = convertCerToPin(MagGatewayStandIn().use { it.caCertificatePem })
        val wrong = setup.okHttpClient.newBuilder()
            .certificatePinner(CertificatePinner.Builder().add("127.0.0.1", otherPin).build()).build()
        // Pinning that other CA makes OkHttp reject the handshake with SSLPeerUnverifiedException,
        // which runCatching captures instead of failing the test.
        assertTrue(runCatching { OkHttpNetworkEngine(wrong).httpRequest(request) }.exceptionOrNull() is javax.net.ssl.SSLPeerUnverifiedException)
    }

    // The state observer runs beside the caller: the state is awaited a while.
    private fun assertMagState(expected: MagState, client: nl.bratero.mag.core.MagClient) {
        val until = System.currentTimeMillis() + 5_000
        // Polls every 20 ms for up to 5 seconds, then asserts once more so that a timeout reports
        // the last state seen.
        while (client.currentMagState != expected && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(expected, client.currentMagState)
    }
}
