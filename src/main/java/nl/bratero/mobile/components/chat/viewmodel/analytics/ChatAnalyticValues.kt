/*
 * Supplies the screen and action names ChatViewModel passes to the analytics client. Every value
 * is open, so a subclass can override any name and keep the defaults for the rest.
 */
package nl.bratero.mobile.components.chat.viewmodel.analytics

public open class ChatAnalyticValues {

    // region screen values
    public open val screenNameChatMessages = "Chat"
    /**
     * Sent in place of the chat screen name when the service state is Disabled.
     */
    public open val screenNameFeatureDisabled = "Chatdisabled"
    // endregion screen values

    // region global action values
    public open val actionNameOnBack = "Terug"
    /**
     * Close and back both navigate back but log separate names.
     */
    public open val actionNameOnClose = "Sluiten"
    public open val actionNameOnOpenLink = "Linkopenen"
    public open val actionNameOnCallNumber = "Bellen"
    // endregion global action values

    // region main screen action values
    public open val actionNameOnSendMessage = "Tekstberichtversturen"
    public open val actionNameOnSendQuickReply = "Quickreplyversturen"
    public open val actionNameOnScrollDown = "Snelnaarbeneden"
    public open val actionNameOnOpenHouseRules = "Huisregelsopenen"
    public open val actionNameOnExpandChatTimes = "Openingstijdenopenen"
    public open val actionNameOnReconnect = "Verbinden"
    /**
     * Logged when the banner's primary button hides the notice and dismisses it.
     */
    public open val actionNameOnNoticeCloseClicked = "Noticesluiten"
    public open val actionNameOnNoticeDeeplinkClicked = "Noticedeeplink"
    // endregion main screen action values

    // region Select Mode action values
    public open val actionNameOnSelectModeStart = "Start selecteren mode"
    public open val actionNameOnSelectModeCancel = "Annuleren selecteren mode"
    public open val actionNameOnSelectModeSelectMessage = "Selecteren bericht selecteren mode"
    public open val actionNameOnSelectModeDeSelectMessage = "Deselecteren bericht selecteren mode"
    /**
     * Logged when a toggle empties the selection, in place of the single-deselect name.
     */
    public open val actionNameOnSelectModeDeSelectAllMessages = "Alles deselecteren selecteren mode"
    public open val actionNameOnSelectModeOpenDeleteConfirmation = "Open verwijderen bericht"
    public open val actionNameOnSelectModeDeleteConfirmationConfirm = "Verwijderen bericht bevestigen"
    public open val actionNameOnSelectModeDeleteConfirmationCancel = "Verwijderen bericht annuleren"
    /**
     * Logged only when at least one line was actually copied.
     */
    public open val actionNameOnSelectModeCopy = "Kopieer bericht"
    // endregion Select Mode action values
}
