/*
 * Builds fixed sample chat entries, quick-reply option lists, opening hours and warning messages
 * for UI previews. Each chat entry gets a fresh random Uuid string as its id every time this file
 * is loaded, plus a small positional Long. previewChatEntries gathers the entries into one
 * conversation and then reverses it, so code that reads the list sees the last listed entry first.
 */
package nl.bratero.mobile.components.chat.ui.previews.data

import kotlin.uuid.Uuid
import nl.bratero.mobile.components.chat.common.AgentInfo
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.ChatOpeningHours
import nl.bratero.mobile.components.chat.common.QuickReplyOption
import nl.bratero.mobile.components.chat.common.UserMessageState
import nl.bratero.mobile.components.chat.viewmodel.model.WarningMessageData

/**
 * The positional Long here is 0L, the same as previewUserMessageShortRead, so these Long values
 * are not unique across entries.
 */
val previewDateHeader = ChatEntry.DateHeader(0L, id = Uuid.random().toString())

/**
 * The six user messages pair short and long text with each of UserMessageState READ, SENT and
 * PENDING, using Long values 0 through 5.
 */
val previewUserMessageShortRead = ChatEntry.UserMessage(
    0L,
    id = Uuid.random().toString(),
    message = "Short text",
    state = UserMessageState.READ,
)
/**
 * The 28-character phrase repeated four times gives 112 characters, ending in a space.
 */
val previewUserMessageLongRead = ChatEntry.UserMessage(
    1L,
    id = Uuid.random().toString(),
    message = "Longer text with many words ".repeat(4),
    state = UserMessageState.READ,
)
val previewUserMessageShortSent = ChatEntry.UserMessage(
    2L,
    id = Uuid.random().toString(),
    message = "Short text",
    state = UserMessageState.SENT,
)
val previewUserMessageLongSent = ChatEntry.UserMessage(
    3L,
    id = Uuid.random().toString(),
    message = "Longer text with many words ".repeat(4),
    state = UserMessageState.SENT,
)
val previewUserMessageShortPending = ChatEntry.UserMessage(
    4L,
    id = Uuid.random().toString(),
    message = "Short text",
    state = UserMessageState.PENDING,
)
val previewUserMessageLongPending = ChatEntry.UserMessage(
    5L,
    id = Uuid.random().toString(),
    message = "Longer text with many words ".repeat(4),
    state = UserMessageState.PENDING,
)

/**
 * The two agent headers differ only in AgentInfo name and AgentType, BOT versus HUMAN.
 */
val previewAgentHeaderBot = ChatEntry.AgentHeader(
    6L,
    id = Uuid.random().toString(),
    agentInfo = AgentInfo("ChatBot", AgentInfo.AgentType.BOT),
)
val previewAgentHeaderHuman = ChatEntry.AgentHeader(
    7L,
    id = Uuid.random().toString(),
    agentInfo = AgentInfo("John Doe", AgentInfo.AgentType.HUMAN),
)

val previewAgentMessageShort = ChatEntry.AgentMessage(
    8L,
    id = Uuid.random().toString(),
    message = "Short text",
)
val previewAgentMessageLong = ChatEntry.AgentMessage(
    9L,
    id = Uuid.random().toString(),
    message = "Longer text with many words ".repeat(4),
)

/**
 * Entries are written in reading order, top to bottom; after reversed(), index 0 holds the final
 * previewAgentMessageLong and previewDateHeader ends up last.
 */
val previewChatEntries: List<ChatEntry> =
    listOf(
        previewDateHeader,

        previewUserMessageShortRead,
        previewUserMessageLongRead,
        previewAgentHeaderBot,
        previewAgentMessageShort,
        previewAgentMessageLong,

        previewAgentHeaderHuman,
        previewUserMessageShortSent,
        previewUserMessageLongSent,

        previewUserMessageShortPending,
        previewAgentMessageLong,
    ).reversed()

/**
 * Six options here against two in the next list; each label carries its own number prefix as plain
 * text.
 */
val previewQuickReplyMultiRowOptions =
    listOf(
        QuickReplyOption("1.Schade melden"),
        QuickReplyOption("2.Hulp van medewerker"),
        QuickReplyOption("3.Other Quick Reply"),
        QuickReplyOption("4.End Chat"),
        QuickReplyOption("5.Another option"),
        QuickReplyOption("6.Sixth option"),
    )

val previewQuickReplySingleRowOptions =
    listOf(
        QuickReplyOption("1.End chat"),
        QuickReplyOption("2.Another option"),
    )

/**
 * The long form uses a newline so the weekday and Saturday hours show as two lines.
 */
val previewOpeningHours = ChatOpeningHours(
    shortOpeningHours = "Vandaag staan wij tot 21:00 voor je klaar",
    longOpeningHours = "Ma t/m vr: 08:00 - 21:00 uur\nZa: 09:00 - 16:30 uur",
)

val previewWarningMessageData =
    WarningMessageData(
        warningMessage = "Some warning message",
        deeplinkUrl = "deeplink dummy string",
    )

/**
 * Same message as above with a null deeplinkUrl, for the variant without a link.
 */
val previewWarningMessageDataNoDeeplink =
    WarningMessageData(
        warningMessage = "Some warning message",
        deeplinkUrl = null,
    )
