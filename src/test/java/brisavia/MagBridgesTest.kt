/*
 * Checks that the auth client calls through to the app's peers while it registers and fetches an
 * anonymous token. It is built with the app's KeyValueStorage, MagStateObserver and
 * InternalStateObserver peers. Shadows replace the peers' n_ methods and append labels to
 * ComponentsBridgesTest's shared calls list. The test checks that certain labels are present, not
 * their order.
 */
package brisavia

import kotlinx.coroutines.runBlocking
import nl.bratero.mag.MagSetup
import nl.bratero.mag.core.MagClient
import nl.bratero.mag.core.MagState
import nl.bratero.mag.gateway.MagGatewayStandIn
import nl.bratero.mag.network.OkHttpNetworkEngine
import nl.bratero.mobile.components.storage.FutureKeyValueStorageJavaWrapper.Companion.toKeyValueStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The auth client wired with the app's observer and storage peers: its state and its registration reach the managed side. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManagedStorage::class, ManagedMagState::class, ManagedTransitions::class])
class MagBridgesTest {
    @get:Rule val folder = TemporaryFolder()
    /**
     * Each test instance starts its own gateway, and stop closes it after the test.
     */
    private val gateway = MagGatewayStandIn().start()

    @After fun stop() = gateway.close()

    @Test
    fun theAuthClientReportsToTheAppsObserversAndStoresInTheAppsStorage() = runBlocking {
        // This class has no @Before, so the shared list is cleared here.
        ComponentsBridgesTest.calls.clear()
        val setup = MagSetup(gateway, folder.root)
        // The first storage argument is the app's KeyValueStorage peer, backed by ManagedStorage;
        // ManagedMagState and ManagedTransitions shadow the two observer peers.
        val client = MagClient(
            setup.configuration, OkHttpNetworkEngine(setup.okHttpClient), object : KeyValueStorage() {}.toKeyValueStorage(),
            setup.authenticatedStorage.toKeyValueStorage(), setup.certificateManager, MagStateObserver(), InternalStateObserver(),
        )
        // getOrThrow fails the test with the client's own error if no identifier comes back.
        val magIdentifier = client.getMagIdentifier().getOrThrow()
        assertTrue(client.getAnonymousAccessToken().isSuccess)

        // Passing calls.toString() as the message prints the whole log whenever a label is
        // missing.
        assertTrue(ComponentsBridgesTest.calls.toString(), "put magIdentifier" in ComponentsBridgesTest.calls)
        assertTrue(ComponentsBridgesTest.calls.toString(), "transition DeviceStateMachine:Registering>ActivateClientCertificate" in ComponentsBridgesTest.calls)
        assertTrue(ComponentsBridgesTest.calls.toString(), ComponentsBridgesTest.calls.any { it.startsWith("state ") })
        client.destroy()
    }
}

@Implements(MagStateObserver::class)
class ManagedMagState {
    @Implementation
    protected fun n_onStateChanged(state: MagState) {
        ComponentsBridgesTest.calls += "state $state"
    }
}

@Implements(InternalStateObserver::class)
class ManagedTransitions {
    @Implementation
    protected fun n_stateTransition(machine: String, fromState: String, toState: String, event: String?, error: Throwable?) {
        ComponentsBridgesTest.calls += "transition $machine:$fromState>$toState"
    }
}
