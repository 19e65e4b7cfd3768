/*
 * Lets Java code supply chat opening hours as a CompletableFuture and adapts such a provider to
 * the suspending ChatOpeningHoursProvider.
 */
package nl.bratero.mobile.components.chat

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.await
import nl.bratero.mobile.components.chat.common.ChatOpeningHours
import nl.bratero.mobile.components.chat.common.ChatOpeningHoursProvider

interface FutureChatOpeningHoursProviderJavaWrapper {
    fun getOpeningHours(): CompletableFuture<ChatOpeningHours>

    companion object {
        fun FutureChatOpeningHoursProviderJavaWrapper.toChatOpeningHoursProvider() = object : ChatOpeningHoursProvider {
            override suspend fun getOpeningHours(): ChatOpeningHours {
                // await suspends until the future completes and rethrows its failure.
                return this@toChatOpeningHoursProvider.getOpeningHours().await()
            }
        }
    }
}
