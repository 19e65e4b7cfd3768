/*
 * Merges the device, authenticated and anonymous state machines' flows into a single MagState,
 * records it and reports each change to an observer. The combining lambda runs again whenever any
 * of the three flows emits, using the latest value of each, and maps them by a fixed order of
 * checks. Repeated results are dropped, so the observer only hears real changes. run suspends for
 * as long as the collection lasts.
 */
package nl.bratero.mag.internal

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import nl.bratero.mag.core.MagState
import nl.bratero.mag.core.MagStateObserver
import nl.bratero.mag.internal.anonymousstate.AnonymousState
import nl.bratero.mag.internal.authenticatedstate.AuthenticatedState
import nl.bratero.mag.internal.authenticatedstate.Authorized
import nl.bratero.mag.internal.authenticatedstate.ErrorRefreshUsingIDToken
import nl.bratero.mag.internal.authenticatedstate.ErrorRefreshUsingRefreshToken
import nl.bratero.mag.internal.authenticatedstate.RefreshUsingIDToken
import nl.bratero.mag.internal.authenticatedstate.RefreshUsingRefreshToken
import nl.bratero.mag.internal.devicestate.Corrupt
import nl.bratero.mag.internal.devicestate.DeviceState
import nl.bratero.mag.internal.devicestate.Initial
import nl.bratero.mag.internal.devicestate.Removed
import nl.bratero.mag.internal.devicestate.Removing
import io.github.ralroza.susstatemachine.StateMachine

internal interface MagStateCollector {
    val currentMagState: MagState

    suspend fun run()
}

internal fun MagStateCollector(di: DependencyContainer): MagStateCollector = object : MagStateCollector {
    // Lazy delegates leave the container unread until run first reaches these machines.
    private val deviceStateMachine: StateMachine<DeviceState> by lazy { di.deviceStateMachine }
    private val authenticatedStateMachine: StateMachine<AuthenticatedState> by lazy { di.authenticatedStateMachine }
    private val anonymousStateMachine: StateMachine<AnonymousState> by lazy { di.anonymousStateMachine }
    private val magStateObserver: MagStateObserver by lazy { di.magStateObserver }
    // Stays UNKNOWN until the first combined value is collected, and only run writes it.
    override var currentMagState = MagState.UNKNOWN
        private set

    override suspend fun run() {
        combine(
            flow = deviceStateMachine.stateFlow,
            flow2 = authenticatedStateMachine.stateFlow,
            flow3 = anonymousStateMachine.stateFlow,
        ) { deviceState, authenticatedState, anonymousState ->
            // Corrupt wins over unresolved states, which win over an authorized session
            when {
                deviceState is Corrupt -> MagState.CORRUPT
                // Corrupt is imported from devicestate, so the authenticated machine's Corrupt
                // needs its full package name here.
                authenticatedState is nl.bratero.mag.internal.authenticatedstate.Corrupt -> MagState.CORRUPT
                deviceState is Initial ||
                    deviceState is Removing ||
                    deviceState is Removed -> MagState.UNKNOWN
                authenticatedState is nl.bratero.mag.internal.authenticatedstate.Initial ||
                    authenticatedState is nl.bratero.mag.internal.authenticatedstate.Removing ||
                    authenticatedState is nl.bratero.mag.internal.authenticatedstate.Removed -> MagState.UNKNOWN
                // The anonymous state only decides between UNKNOWN and the later branches, never
                // CORRUPT or AUTHENTICATED.
                anonymousState is nl.bratero.mag.internal.anonymousstate.Removing ||
                    anonymousState is nl.bratero.mag.internal.anonymousstate.Removed ||
                    anonymousState is nl.bratero.mag.internal.anonymousstate.Initial -> MagState.UNKNOWN
                // Refresh and refresh-error states still count as signed in: with
                // RefreshUsingIDToken and no earlier branch matching, the result is AUTHENTICATED.
                // Any authenticated state not listed here falls through to ANONYMOUS.
                authenticatedState is Authorized ||
                    authenticatedState is RefreshUsingRefreshToken ||
                    authenticatedState is ErrorRefreshUsingRefreshToken ||
                    authenticatedState is RefreshUsingIDToken ||
                    authenticatedState is ErrorRefreshUsingIDToken -> MagState.AUTHENTICATED
                else -> MagState.ANONYMOUS
            }
        }.distinctUntilChanged().onEach { state ->
            currentMagState = state
            // currentMagState is set first, so reading it inside this callback already gives the
            // new state.
            magStateObserver.onStateChanged(state)
        }.collect()
    }
}
