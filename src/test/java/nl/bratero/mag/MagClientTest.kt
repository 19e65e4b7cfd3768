package nl.bratero.mag

import kotlinx.coroutines.runBlocking
import nl.bratero.mag.gateway.MagGatewayStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MagClientTest {
    @get:Rule val folder = TemporaryFolder()
    private val gateway = MagGatewayStandIn().start()

    @After fun stop() = gateway.close()

    @Test
    fun registersTheDeviceAndKeepsTheAnonymousToken() = runBlocking {
        val setup = MagSetup(gateway, folder.root)
        val client = setup.client()

        val magIdentifier = client.getMagIdentifier().getOrThrow()
        val token = client.getAnonymousAccessToken().getOrThrow()
        assertEquals(token, client.getAnonymousAccessToken().getOrThrow())

        assertEquals(magIdentifier, setup.publicStorage.values["magIdentifier"])
        assertTrue(setup.certificateManager.hasClientCertificate())
        assertEquals(
            listOf("POST /connect/client/initialize", "POST /connect/device/register/client", "POST /auth/oauth/v2/token"),
            gateway.calls
        )
        assertTrue(setup.transitions.toString(), "DeviceStateMachine:Registering>ActivateClientCertificate" in setup.transitions)
        client.destroy()
    }
}
