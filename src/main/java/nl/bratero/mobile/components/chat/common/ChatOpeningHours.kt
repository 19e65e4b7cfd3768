package nl.bratero.mobile.components.chat.common

/**
 * Data class holding the texts about the chat opening hours.
 *
 */
data class ChatOpeningHours(
    /**
     * Text describing the current opened status.
     */
    val currentlyOpenedStatusText: String,
    /**
     * Text for opening hours schedule.
     */
    val openingHoursText: String
)
