/*
 * Reverses each list before emitting it downstream; reversed() returns a new list.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import kotlinx.coroutines.flow.FlowCollector
import nl.bratero.mobile.components.chat.common.ChatEntry

internal class ReversingCollector(
  private val downstream: FlowCollector<List<ChatEntry>>
) : FlowCollector<List<ChatEntry>> {
  override suspend fun emit(
    value: List<ChatEntry>
  ) {
    downstream.emit(value.reversed())
  }
}
