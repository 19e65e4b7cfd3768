/*
 * Declares the callback through which string-keyed analytics maps reach two separate destinations,
 * one method per destination.
 */
package nl.bratero.mobile.components.chat.genesyscloud

/**
 * Receives the chatbot's analytics, which arrive as notices in the conversation, and hands them on
 * to the app's analytics channels.
 */
interface TemporaryCustomChatBotAnalytics {
    fun sendAnalyticsToCelebrus(data: Map<String, String>)

    fun sendAnalyticsToFirebase(data: Map<String, String>)
}
