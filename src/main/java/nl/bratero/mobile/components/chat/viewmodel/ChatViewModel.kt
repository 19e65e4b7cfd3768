package nl.bratero.mobile.components.chat.viewmodel

/**
 * A message longer than this triggers MESSAGE_HAS_TOO_MANY_CHARACTER.
 */
const val MAX_MESSAGE_CHARACTER_AMOUNT: Int = 2_000

const val IN_APP_LOCATION_APP_CHAT: String = "appchat"
