/*
 * Fetches one page of the user's chat history with an authenticated GET and decodes the JSON body.
 * Each message is then converted to a DatabaseMessage, and any message that toDatabaseMessage maps
 * to null is dropped. A non-2xx status, a missing body or undecodable JSON is returned as a failed
 * Result instead of being thrown.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.network

import kotlinx.serialization.Serializable
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DatabaseMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.network.common.RequestData
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class GetChatHistory(di: ChatServiceDependencyContainer) {
  /**
   * Both fields are nullable with defaults, so a body that lacks either key still decodes; below,
   * a missing list becomes empty and a missing flag becomes false.
   */
  @Serializable
  private data class GetChatHistoryResponse(
    val messages: List<OdsChatMessage>? = null,
    val moreMessagesAvailable: Boolean? = null
  )

  data class GetChatHistoryResult(
    val messages: List<DatabaseMessage>,
    val moreMessagesAvailable: Boolean
  )

  /**
   * The dependencies are read from the container on first use, not when the object is constructed.
   */
  private val httpClient by lazy { di.authenticatedHttpClient }
  private val json by lazy { di.json }
  private val monitoringClient by lazy { di.monitoringClient }

  suspend operator fun invoke(
    amountOfMessages: Int,
    startingPoint: Long,
    fetchNewerMessages: Boolean
  ): Result<GetChatHistoryResult> {
    return runCatching {
      val response = httpClient.request(
        RequestData(
          "/Example.Gen.ContactCenter.Genesys.ChatOds/V1/api/ChatOds/GetUserChatHistory" +
            "?request.returnItemCount=$amountOfMessages&request.startingPoint=$startingPoint&request.fetchNewerMessages=$fetchNewerMessages",
          "GET",
          emptyMap(),
          null
        )
      )

      // A 404, for example, fails here, and the raw body is included in the failure message.
      require(response.statusCode in 200..299) {
        "Unsuccessful response, statusCode: ${response.statusCode}, message: ${response.body}"
      }

      val responseBody = requireNotNull(response.body) { "No response body" }
      val data = json.decodeFromString<GetChatHistoryResponse>(responseBody)

      GetChatHistoryResult(
        messages = (data.messages ?: emptyList()).mapNotNull { m -> m.toDatabaseMessage(monitoringClient, json) },
        moreMessagesAvailable = data.moreMessagesAvailable ?: false
      )
    }
  }
}
