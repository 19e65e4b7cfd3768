/*
 * Closed set of history-fetch states, each of which must supply a name.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.historyfetcher

import io.github.ralroza.susstatemachine.State

sealed class HistoryFetcherState : State<HistoryFetcherState>() {
    abstract override val name: String
}
