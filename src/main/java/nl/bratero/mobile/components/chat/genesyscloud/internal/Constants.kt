/*
 * Holds the name this chat component reports under for monitoring.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal

internal const val COMPONENT_NAME_FOR_MONITORING = "GenesysChatService"
