/*
 * Holds the user-facing texts of the chat screen with Dutch defaults, and a subclass can override
 * any of the open values. Composables read the active set through current, which takes it from the
 * LocalSelectedStrings composition local. Two of the defaults embed the bracketed tokens that are
 * also exposed as constants.
 */
package nl.bratero.mobile.components.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import nl.bratero.mobile.components.chat.theme.shared.LocalSelectedStrings

open class ChatStringValues {
  companion object {
    /**
     * Returns the [ChatStringValues] provided by the current composition.
     */
    val current: ChatStringValues
      /**
       * As a read-only composable, the getter only reads the composition, so it returns whichever
       * instance an enclosing provider supplied.
       */
      @Composable @ReadOnlyComposable get() = LocalSelectedStrings.current
    /**
     * This token is the entire default of agentHeader, so that default text holds nothing else.
     */
    const val AGENT_HEADER_NAME_PLACEHOLDER: String = "[NAME]"
    const val MESSAGE_COUNT_PLACEHOLDER: String = "[MSG_COUNT]"
  }
  open val topBarTitle: String = "Chat"
  open val chatEnded: String = "Chat beëindigd, tot ziens"
  open val agentHeader: String = "[NAME]"
  open val agentBotHeader: String = "Je chat met de chatbot"
  open val agentHeaderWithoutName: String = "Medewerker"
  open val connectionLostMessage: String = "De verbinding is verbroken"
  open val reconnectButton: String = "Verbinden"
  open val inputFieldHint: String = "Stel je vraag…"
  open val messageCopied: String = "Bericht gekopieerd"
  open val messagesCopied: String = "Berichten gekopieerd"
  open val messageCopyPrefixAgent: String = "Medewerker"
  open val messageCopyPrefixClient: String = "Gebruiker"
  open val messageHasTooManyCharacters: String = "Je bericht bevat te veel karakters"
  /**
   * Each instance creates its own default DateHeaderStrings unless a subclass overrides this
   * value.
   */
  open val dateHeaderStrings: DateHeaderStrings = DateHeaderStrings()
  open val featureDisabledMessageTitle: String = "Sorry voor het ongemak"
  open val featureDisabledMessageDescription: String =
      "De door jou gekozen optie in onze app is tijdelijk niet beschikbaar. We werken hard aan een oplossing. Probeer het later nog eens."
  open val featureDisabledButton: String = "Terug"
  open val fetchMoreResultError: String = "Oeps, er ging iets fout"
  open val fetchMoreResultNoMoreMessages: String = "Er zijn geen oudere berichten"
  /**
   * Shares its default text with fetchMoreResultError, but each of the two can be overridden
   * separately.
   */
  open val deleteResultError: String = "Oeps, er ging iets fout"
  open val noticeMessageCloseButton: String = "Sluiten"
  open val noticeMessageMoreInfoButton: String = "Meer info"
  open val houseRulesButton: String = "Bekijk de huisregels"
  /**
   * The default embeds the exact MESSAGE_COUNT_PLACEHOLDER token, and an override must spell it
   * identically for it to match that constant.
   */
  open val selectedMessages: String = "[MSG_COUNT] geselecteerd"
  open val selectedMessagesCancel: String = "Annuleer"
  open val deleteConfirmationTitle: String = "Berichten verwijderen"
  open val deleteConfirmationDescription: String =
      "Berichten worden alleen uit deze chat verwijderd maar blijven nog 1 jaar beschikbaar in onze database."
  open val deleteConfirmationConfirm: String = "Verwijder berichten"
  open val deleteConfirmationCancel: String = "Annuleer"
  open val scrollDownButtonContentDescription: String = "Scroll naar beneden"
  open val textLabelContentDescription: String = "Typ hier je bericht voor de medewerker"
  open val sendButtonContentDescription: String = "Verstuur bericht"
  open val deleteButtonContentDescription: String = "Berichten verwijderen"
}
