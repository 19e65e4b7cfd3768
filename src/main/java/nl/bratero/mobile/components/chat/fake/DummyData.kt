package nl.bratero.mobile.components.chat.fake

import nl.bratero.mobile.components.chat.common.AgentInfo
import nl.bratero.mobile.components.chat.common.QuickReplyOption

/**
 * Dummy entities and data used by the fake chat implementations.
 */

val dummyQuickReplyOptions: List<QuickReplyOption> = listOf(
  QuickReplyOption("Hulp van medewerker"),
  QuickReplyOption("Other Quick Reply"),
  QuickReplyOption("End chat"),
  QuickReplyOption("Another option")
)

/**
 * Order matters: messages are served by index, so the human-agent switch, feedback request and
 * close come last in this sequence.
 */
val dummyAgentMessages = listOf(
  // Agent 'hello'
  DummyAgentMessage(
    text = "\u007EHallo\u007E, ik ben *CeeBee*, de ==chatbot== van _Voorbeeldverzekeraar_. `En schrijf ook in Monospace`"
  ),
  // Styling
  DummyAgentMessage(
    """
_italic with *bold* middle part_
*Bold over two 
linessss* 
\_a not italicized text_
  \_text where _last part is italic_
\==not highlighted text==
\~not strikethrough text~
\~not strikethrough text~
This [link *bold* endLink](destination) will just show link
Open pdf: https://www.example.com/myfile.pdf#page=4
A single \\ should be shown here""".trimIndent()
  ),
  // Plain links
  DummyAgentMessage(
    text = "U kunt ons ook bezoeken op https://www.insurer-one.example/klantenservice of op https://insurer-two.example."
  ),
  // Url
  DummyAgentMessage(
    text = "Bekijk ook de [website van verzekeraar drie](https://www.insurer-three.example)."
  ),
  // Phonenumbers
  DummyAgentMessage(
    text = "Of bel ons op (012) 345 6789 of +31 12 345 6789"
  ),
  // Quick reply + user input
  DummyAgentMessage(
    text = "Ik help u graag verder. Wat is uw vraag?",
    quickReplyOptions = dummyQuickReplyOptions,
    requiresUserInputToContinue = true,
  ),

  // Agent announces the change to a human agent
  DummyAgentMessage(
    text = "Ik verbind u nu door met een medewerker",
  ),
  // Agent changed to human agent
  DummyAgentMessage(
    text = "Hallo, mijn naam is Richard...",
    changeToHumanAgent = true
  ),

  // Regular human agent text message
  DummyAgentMessage(
    text = "Text regular Lorem ipsum dolor sit etsar. Text regular Lorem ipsum dolor sit etsar.",
  ),

  // Agent with quick reply (user continue)
  DummyAgentMessage(
    text = "Waarmee kan ik u verder helpen?",
    quickReplyOptions = listOf(QuickReplyOption("Alles is duidelijk!")),
    requiresUserInputToContinue = true,
  ),
  // Feedback request
  DummyAgentMessage(
    text = "Hoe vond u het gesprek met de chat bot?",
    requiresUserInputToContinue = true,
    isFeedbackRequest = true,
  ),
  // Agent closes the chat
  DummyAgentMessage(
    text = "Prima! Ik ben blij dit te horen. Dan sluit ik de chat nu af.",
    closeChat = true,
  ),
)

/**
 * Shared across all callers and never reset, so a second chat continues where the first stopped.
 */
private var dummyAgentMessageCount = 0

/**
 * Returns the next message of [dummyAgentMessages].
 *
 * The messages will be sent one by one until the messages list ran out.
 * In that case, the last message will be sent repetitively
 */
fun getDummyAgentMessage(): DummyAgentMessage {
  // Clamping to lastIndex means that after the 12 messages run out, every call returns the closing
  // message; e.g. count 15 reads index 11.
  val dummyAgentMessage = dummyAgentMessages[dummyAgentMessageCount.coerceAtMost(dummyAgentMessages.lastIndex)]
  // Keeps growing past lastIndex; the clamp above keeps reads in range, but Int overflow would
  // give a negative index.
  dummyAgentMessageCount++
  return dummyAgentMessage
}

/**
 * Names match the bot and human agents introduced in the scripted messages.
 */
val dummyBotAgentInfo = AgentInfo("CeeBee", AgentInfo.AgentType.BOT)
val dummyHumanAgentInfo = AgentInfo("Richard", AgentInfo.AgentType.HUMAN)
