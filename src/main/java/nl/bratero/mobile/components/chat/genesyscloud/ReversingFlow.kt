/*
 * Reverses the order of every list from upstream by collecting it through a ReversingCollector,
 * once for each collection.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.bratero.mobile.components.chat.common.ChatEntry

internal class ReversingFlow(
  private val upstream: Flow<List<ChatEntry>>
) : Flow<List<ChatEntry>> {
  override suspend fun collect(collector: FlowCollector<List<ChatEntry>>) {
    upstream.collect(ReversingCollector(collector))
  }
}
