/*
 * Initializes the messaging client through the shared wrapper when invoked.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import kotlinx.coroutines.CoroutineScope

internal class MessagingClientInitializer(
    private val wrapper: MessagingClientWrapper
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        wrapper.initializeMessagingClient()
    }
}
