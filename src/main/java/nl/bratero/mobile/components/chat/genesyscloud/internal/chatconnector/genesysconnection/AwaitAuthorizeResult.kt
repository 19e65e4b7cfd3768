package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import kotlinx.coroutines.flow.first

/**
 * Awaits the first authorize result from [MessagingClientWrapper.events].
 *
 * @return An awaited result that's either [MessagingClientWrapper.AuthorizeResult.Success], meaning that it's authorized, or [MessagingClientWrapper.AuthorizeResult.Error].
 */
internal suspend fun MessagingClientWrapper.awaitAuthorizeResult(): MessagingClientWrapper.AuthorizeResult = AuthorizeResultMapNotNullFlow(events).first()
