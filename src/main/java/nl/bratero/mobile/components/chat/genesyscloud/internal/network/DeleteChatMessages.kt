/*
 * Builds an inbound "Deletion" event whose eventType lists the given message ids, converts it with
 * toDatabaseMessage using the container's JSON and monitoring clients, and returns it wrapped in a
 * Result.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.network

import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.uuid.Uuid
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DatabaseMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.monitoring.common.MonitoringClient
import nl.bratero.mobile.components.network.common.HttpClient
import nl.bratero.mobile.components.utilities.OpenForMocking

/**
 * Builds a local deletion event for the given chat messages
 */
@OpenForMocking
internal class DeleteChatMessages(
	di: ChatServiceDependencyContainer
) {
	/**
	 * Each dependency is read from the container on first access, not at construction.
	 */
	private val httpClient: HttpClient by lazy { di.authenticatedHttpClient }
	private val json: Json by lazy { di.json }
	private val monitoringClient: MonitoringClient by lazy { di.monitoringClient }

	/**
	 * Any exception, including a null conversion result, becomes a failed Result instead of
	 * propagating.
	 */
	suspend operator fun invoke(messageIds: List<String>): Result<DeleteChatMessagesResult> = runCatching {
		println("DeleteChatMessages fake invoke")
		// Ids are joined with commas, so ["a", "b"] gives eventType "a,b"; the id is a fresh
		// random UUID and the timestamp is the current epoch milliseconds.
		val message = OdsChatMessage(
			id = Uuid.random().toString(),
			type = "Inbound",
			body = "Deletion",
			bodyType = "Event",
			eventType = messageIds.joinToString(","),
			timestamp = Clock.System.now().toEpochMilliseconds(),
			participant = OdsParticipant(
				id = "",
				participantType = "Human",
			),
		).toDatabaseMessage(monitoringClient, json)
			?: throw IllegalArgumentException("No deletion event")
		DeleteChatMessagesResult(
			deletionEventMessage = message,
		)
	}

	/**
	 * Serializes as a JSON object with a messageIds array.
	 */
	@Serializable
	private data class DeleteChatMessagesRequest(
		val messageIds: List<String>,
	)

	/**
	 * Expects JSON holding one deletionEvent chat message.
	 */
	@Serializable
	data class DeleteChatMessagesResponse(
		val deletionEvent: OdsChatMessage,
	)

	/**
	 * @param deletionEventMessage The message with the delete event
	 */
	data class DeleteChatMessagesResult(
		val deletionEventMessage: DatabaseMessage,
	)
}
