/*
 * Sends typing indications through the configured client, with the caller's shared lastNotifyTime
 * as the throttle state.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Instant

internal suspend fun GenesysChatService.notifyUserTyping(
  instant: Instant,
  lastNotifyTime: Ref.ObjectRef<Instant?>,
) {
  // Sends at most one typing indication per 5 seconds, and skips stale events.
  val notifyTime = lastNotifyTime.element
  // Example: if the last send was at 10s, an event at 13s is skipped.
  if (notifyTime != null && instant - notifyTime < 5.seconds) {
    return
  }

  val messagingClientWrapper = getConfiguredMessagingClientWrapper()

  // The event is checked again after the wrapper is obtained, so an event that became stale
  // meanwhile is not sent.
  if (clock.now() - instant > 5.seconds) {
    return
  }
  messagingClientWrapper.indicateTyping()
  // The throttle time is the send time, not the event time.
  lastNotifyTime.element = clock.now()
}
