package nl.bratero.mobile.components.chat.genesyscloud

/**
 * One stored value of the chat, under its key; see [ChatDataStorage].
 */
data class DataEntry(val key: String, val value: String)
