/*
 * Answers every opening-hours request with fixed placeholder texts, so screens using
 * ChatOpeningHoursProvider can be shown without any real schedule lookup.
 */
package nl.bratero.mobile.components.chat.fake

import nl.bratero.mobile.components.chat.common.ChatOpeningHours
import nl.bratero.mobile.components.chat.common.ChatOpeningHoursProvider

/**
 * Fake [ChatOpeningHoursProvider] that returns fixed dummy texts.
 */
public class FakeChatOpeningHoursProvider : ChatOpeningHoursProvider {
  /**
   * @return [ChatOpeningHours].
   */
  override suspend fun getOpeningHours(): ChatOpeningHours {
    // A new instance is built on each call, with both texts constant.
    return ChatOpeningHours(
      currentlyOpenedStatusText = "Dummy opened status text",
      openingHoursText = "dummy opening hours text"
    )
  }
}
