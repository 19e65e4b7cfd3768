/*
 * Sends queued chat messages one at a time while a customer session is open and picks the
 * connection's next state. enter() watches the pending-message stream and takes the oldest message
 * from each update. It retries that message until it is sent or dropped, then deletes it and waits
 * for the next update. Before each attempt, an expired session moves to RefreshingCustomerSession
 * and active delete mode moves to DeleteModeActive; the message stays pending in both cases.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.Transition
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.datetime.Clock
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DataSource
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DatabaseMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.GenesysConnectionDependencyContainer

/**
 * customerSessionExpiration is in epoch seconds, since it is compared with
 * clock.now().epochSeconds.
 */
internal class Connected(
	private val di: GenesysConnectionDependencyContainer,
	internal val customerSessionId: String,
	internal val customerSessionExpiration: Long
) : GenesysConnectionState() {
	override val name: String = "Connected"

	private val messagingClientWrapper: MessagingClientWrapper by lazy {
		di.messagingClientWrapper
	}
	private val dataSource: DataSource by lazy {
		di.chatStartedDependencyContainer.chatServiceDependencyContainer.dataSource
	}
	private val clock: Clock by lazy {
		di.chatStartedDependencyContainer.chatServiceDependencyContainer.clock
	}

	override suspend fun enter(): Transition<GenesysConnectionState> {
		// first() finishes on the first non-null transition, so a sent or dropped message (null)
		// keeps the collection going until a state change is needed.
		return dataSource.pendingMessages
			.mapNotNull { messages -> messages.firstOrNull() }
			.mapNotNull<DatabaseMessage, Transition<GenesysConnectionState>> { message ->
				// Retry with a delay that grows by one second per attempt, capped at maxDelay
				var delay = 1000L
				val maxDelay = 10000L

				while (true) {
					try {
						// This check runs again before every retry, so a session that expires
						// during backoff still leads to a refresh.
						if (clock.now().epochSeconds >= customerSessionExpiration) {
							return@mapNotNull Transition<GenesysConnectionState>(
								toState = RefreshingCustomerSession(
									di = di,
									customerSessionId = customerSessionId,
								)
							)
						}
						if (dataSource.isInDeleteMode.value) {
							return@mapNotNull Transition<GenesysConnectionState>(
								toState = DeleteModeActive(
									di = di,
									customerSessionId = customerSessionId,
									customerSessionExpiration = customerSessionExpiration
								)
							)
						}
						val result = messagingClientWrapper.sendMessage(
							message = message.text,
							customerSessionIdentifier = customerSessionId
						)

						when (result) {
							MessagingClientWrapper.SendMessageResult.SEND_SUCCEEDED,
							MessagingClientWrapper.SendMessageResult.SEND_IMPOSSIBLE -> {
								dataSource.deletePendingMessages(
									messageIds = listOf(message.id)
								)
								return@mapNotNull null
							}

							MessagingClientWrapper.SendMessageResult.RETRY_LATER -> {
								// Throwing here sends RETRY_LATER through the same backoff as any
								// other thrown error.
								throw Exception("Failed to send message")
							}
						}
					} catch (ex: Throwable) {
						// Cancellation is rethrown so that cancelling the coroutine ends the loop
						// instead of starting another retry.
						if (ex is CancellationException) throw ex
						delay(delay)
						// Waits run 1s, 2s, up to 10s; from the tenth failure on, every wait is
						// 10s.
						delay = (delay + 1000L).coerceAtMost(maxDelay)
						continue
					}
				}
				// The loop only ends through a return or a throw.
				@Suppress("UNREACHABLE_CODE")
				null
			}.first()
	}
}
