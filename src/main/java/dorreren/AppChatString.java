/*
 * Supplies the chat screen's user-visible text, accessibility content descriptions and date-header
 * strings to Java, and each value is produced by a paired managed (.NET) type. Registration in the
 * static initializer binds every private native method to a managed handler. The constructor then
 * creates the managed counterpart, and each public getter returns its native method's result
 * unchanged. The reference list keeps runtime-supplied Java objects reachable while this object is
 * reachable.
 */
package dorreren;

public class AppChatString
	extends nl.bratero.mobile.components.chat.ui.ChatStringValues
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The last entry returns a library type,
		// nl.bratero.mobile.components.chat.ui.DateHeaderStrings, instead of a String. Its JNI
		// signature must use that exact slash-separated class name, or binding fails for that
		// method.
		__md_methods = 
			"n_getTopBarTitle:()Ljava/lang/String;:GetGetTopBarTitleHandler\n" +
			"n_getChatEnded:()Ljava/lang/String;:GetGetChatEndedHandler\n" +
			"n_getAgentHeader:()Ljava/lang/String;:GetGetAgentHeaderHandler\n" +
			"n_getAgentBotHeader:()Ljava/lang/String;:GetGetAgentBotHeaderHandler\n" +
			"n_getAgentHeaderWithoutName:()Ljava/lang/String;:GetGetAgentHeaderWithoutNameHandler\n" +
			"n_getConnectionLostMessage:()Ljava/lang/String;:GetGetConnectionLostMessageHandler\n" +
			"n_getReconnectButton:()Ljava/lang/String;:GetGetReconnectButtonHandler\n" +
			"n_getInputFieldHint:()Ljava/lang/String;:GetGetInputFieldHintHandler\n" +
			"n_getMessageCopied:()Ljava/lang/String;:GetGetMessageCopiedHandler\n" +
			"n_getMessagesCopied:()Ljava/lang/String;:GetGetMessagesCopiedHandler\n" +
			"n_getMessageCopyPrefixAgent:()Ljava/lang/String;:GetGetMessageCopyPrefixAgentHandler\n" +
			"n_getMessageCopyPrefixClient:()Ljava/lang/String;:GetGetMessageCopyPrefixClientHandler\n" +
			"n_getMessageHasTooManyCharacters:()Ljava/lang/String;:GetGetMessageHasTooManyCharactersHandler\n" +
			"n_getFeatureDisabledMessageTitle:()Ljava/lang/String;:GetGetFeatureDisabledMessageTitleHandler\n" +
			"n_getFeatureDisabledMessageDescription:()Ljava/lang/String;:GetGetFeatureDisabledMessageDescriptionHandler\n" +
			"n_getFeatureDisabledButton:()Ljava/lang/String;:GetGetFeatureDisabledButtonHandler\n" +
			"n_getFetchMoreResultError:()Ljava/lang/String;:GetGetFetchMoreResultErrorHandler\n" +
			"n_getFetchMoreResultNoMoreMessages:()Ljava/lang/String;:GetGetFetchMoreResultNoMoreMessagesHandler\n" +
			"n_getDeleteResultError:()Ljava/lang/String;:GetGetDeleteResultErrorHandler\n" +
			"n_getNoticeMessageCloseButton:()Ljava/lang/String;:GetGetNoticeMessageCloseButtonHandler\n" +
			"n_getNoticeMessageMoreInfoButton:()Ljava/lang/String;:GetGetNoticeMessageMoreInfoButtonHandler\n" +
			"n_getHouseRulesButton:()Ljava/lang/String;:GetGetHouseRulesButtonHandler\n" +
			"n_getSelectedMessages:()Ljava/lang/String;:GetGetSelectedMessagesHandler\n" +
			"n_getSelectedMessagesCancel:()Ljava/lang/String;:GetGetSelectedMessagesCancelHandler\n" +
			"n_getDeleteConfirmationTitle:()Ljava/lang/String;:GetGetDeleteConfirmationTitleHandler\n" +
			"n_getDeleteConfirmationDescription:()Ljava/lang/String;:GetGetDeleteConfirmationDescriptionHandler\n" +
			"n_getDeleteConfirmationConfirm:()Ljava/lang/String;:GetGetDeleteConfirmationConfirmHandler\n" +
			"n_getDeleteConfirmationCancel:()Ljava/lang/String;:GetGetDeleteConfirmationCancelHandler\n" +
			"n_getSendButtonContentDescription:()Ljava/lang/String;:GetGetSendButtonContentDescriptionHandler\n" +
			"n_getTextLabelContentDescription:()Ljava/lang/String;:GetGetTextLabelContentDescriptionHandler\n" +
			"n_getScrollDownButtonContentDescription:()Ljava/lang/String;:GetGetScrollDownButtonContentDescriptionHandler\n" +
			"n_getDeleteButtonContentDescription:()Ljava/lang/String;:GetGetDeleteButtonContentDescriptionHandler\n" +
			"n_getDateHeaderStrings:()Lnl/bratero/mobile/components/chat/ui/DateHeaderStrings;:GetGetDateHeaderStringsHandler\n" +
			"";
		// Runs once at class initialization and binds all thirty-three entries above to managed
		// handlers before any getter can run. Each entry splits on colons into native name, JNI
		// descriptor and handler name. For example, n_getChatEnded, ()Ljava/lang/String; (no
		// arguments, String result) and GetGetChatEndedHandler. The first argument must name the
		// managed type and its assembly exactly.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.AppChat.Screens.AppChatString, Bratero.WhiteLabel.Android.AppChat", AppChatString.class, __md_methods);
	}

	public AppChatString ()
	{
		super ();
		// The exact-class test means a Java subclass instance does not activate this managed type
		// from here.
		if (getClass () == AppChatString.class) {
			// Builds the managed counterpart of this instance with no constructor arguments; the
			// native getters below are answered by that managed side.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.AppChat.Screens.AppChatString, Bratero.WhiteLabel.Android.AppChat", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Forwards to the bound native method and returns its result as is; no value is stored in this
	 * object, so each call asks the managed side again.
	 */
	public java.lang.String getTopBarTitle ()
	{
		return n_getTopBarTitle ();
	}

	/**
	 * Declared without a body; its implementation is the handler named in the matching
	 * registration entry, and keeping it private routes every caller through the public getter.
	 */
	private native java.lang.String n_getTopBarTitle ();


	public java.lang.String getChatEnded ()
	{
		return n_getChatEnded ();
	}

	private native java.lang.String n_getChatEnded ();


	public java.lang.String getAgentHeader ()
	{
		return n_getAgentHeader ();
	}

	private native java.lang.String n_getAgentHeader ();


	public java.lang.String getAgentBotHeader ()
	{
		return n_getAgentBotHeader ();
	}

	private native java.lang.String n_getAgentBotHeader ();


	public java.lang.String getAgentHeaderWithoutName ()
	{
		return n_getAgentHeaderWithoutName ();
	}

	private native java.lang.String n_getAgentHeaderWithoutName ();


	public java.lang.String getConnectionLostMessage ()
	{
		return n_getConnectionLostMessage ();
	}

	private native java.lang.String n_getConnectionLostMessage ();


	public java.lang.String getReconnectButton ()
	{
		return n_getReconnectButton ();
	}

	private native java.lang.String n_getReconnectButton ();


	public java.lang.String getInputFieldHint ()
	{
		return n_getInputFieldHint ();
	}

	private native java.lang.String n_getInputFieldHint ();


	/**
	 * Singular and plural copy confirmations are separate native entries; nothing in this class
	 * decides which one a caller shows.
	 */
	public java.lang.String getMessageCopied ()
	{
		return n_getMessageCopied ();
	}

	private native java.lang.String n_getMessageCopied ();


	public java.lang.String getMessagesCopied ()
	{
		return n_getMessagesCopied ();
	}

	private native java.lang.String n_getMessagesCopied ();


	/**
	 * The agent and client copy prefixes are returned on their own; no joining with message text
	 * happens in this class.
	 */
	public java.lang.String getMessageCopyPrefixAgent ()
	{
		return n_getMessageCopyPrefixAgent ();
	}

	private native java.lang.String n_getMessageCopyPrefixAgent ();


	public java.lang.String getMessageCopyPrefixClient ()
	{
		return n_getMessageCopyPrefixClient ();
	}

	private native java.lang.String n_getMessageCopyPrefixClient ();


	/**
	 * Only returns the text; no message length is measured or compared here.
	 */
	public java.lang.String getMessageHasTooManyCharacters ()
	{
		return n_getMessageHasTooManyCharacters ();
	}

	private native java.lang.String n_getMessageHasTooManyCharacters ();


	public java.lang.String getFeatureDisabledMessageTitle ()
	{
		return n_getFeatureDisabledMessageTitle ();
	}

	private native java.lang.String n_getFeatureDisabledMessageTitle ();


	public java.lang.String getFeatureDisabledMessageDescription ()
	{
		return n_getFeatureDisabledMessageDescription ();
	}

	private native java.lang.String n_getFeatureDisabledMessageDescription ();


	public java.lang.String getFeatureDisabledButton ()
	{
		return n_getFeatureDisabledButton ();
	}

	private native java.lang.String n_getFeatureDisabledButton ();


	/**
	 * The fetch-more error and no-more-messages strings are independent getters, and choosing
	 * between them happens outside this class.
	 */
	public java.lang.String getFetchMoreResultError ()
	{
		return n_getFetchMoreResultError ();
	}

	private native java.lang.String n_getFetchMoreResultError ();


	public java.lang.String getFetchMoreResultNoMoreMessages ()
	{
		return n_getFetchMoreResultNoMoreMessages ();
	}

	private native java.lang.String n_getFetchMoreResultNoMoreMessages ();


	public java.lang.String getDeleteResultError ()
	{
		return n_getDeleteResultError ();
	}

	private native java.lang.String n_getDeleteResultError ();


	public java.lang.String getNoticeMessageCloseButton ()
	{
		return n_getNoticeMessageCloseButton ();
	}

	private native java.lang.String n_getNoticeMessageCloseButton ();


	public java.lang.String getNoticeMessageMoreInfoButton ()
	{
		return n_getNoticeMessageMoreInfoButton ();
	}

	private native java.lang.String n_getNoticeMessageMoreInfoButton ();


	public java.lang.String getHouseRulesButton ()
	{
		return n_getHouseRulesButton ();
	}

	private native java.lang.String n_getHouseRulesButton ();


	public java.lang.String getSelectedMessages ()
	{
		return n_getSelectedMessages ();
	}

	private native java.lang.String n_getSelectedMessages ();


	public java.lang.String getSelectedMessagesCancel ()
	{
		return n_getSelectedMessagesCancel ();
	}

	private native java.lang.String n_getSelectedMessagesCancel ();


	/**
	 * The four delete-confirmation getters each return one string and share no state, so they can
	 * be called in any order.
	 */
	public java.lang.String getDeleteConfirmationTitle ()
	{
		return n_getDeleteConfirmationTitle ();
	}

	private native java.lang.String n_getDeleteConfirmationTitle ();


	public java.lang.String getDeleteConfirmationDescription ()
	{
		return n_getDeleteConfirmationDescription ();
	}

	private native java.lang.String n_getDeleteConfirmationDescription ();


	public java.lang.String getDeleteConfirmationConfirm ()
	{
		return n_getDeleteConfirmationConfirm ();
	}

	private native java.lang.String n_getDeleteConfirmationConfirm ();


	public java.lang.String getDeleteConfirmationCancel ()
	{
		return n_getDeleteConfirmationCancel ();
	}

	private native java.lang.String n_getDeleteConfirmationCancel ();


	/**
	 * Like the other content-description getters, this one adds no formatting, trimming or default
	 * value, so a null from the managed handler reaches the caller as null.
	 */
	public java.lang.String getSendButtonContentDescription ()
	{
		return n_getSendButtonContentDescription ();
	}

	private native java.lang.String n_getSendButtonContentDescription ();


	public java.lang.String getTextLabelContentDescription ()
	{
		return n_getTextLabelContentDescription ();
	}

	private native java.lang.String n_getTextLabelContentDescription ();


	public java.lang.String getScrollDownButtonContentDescription ()
	{
		return n_getScrollDownButtonContentDescription ();
	}

	private native java.lang.String n_getScrollDownButtonContentDescription ();


	public java.lang.String getDeleteButtonContentDescription ()
	{
		return n_getDeleteButtonContentDescription ();
	}

	private native java.lang.String n_getDeleteButtonContentDescription ();


	/**
	 * Returns a library object rather than a String. It is whatever instance the managed handler
	 * hands back, and this class neither caches nor copies it.
	 */
	public nl.bratero.mobile.components.chat.ui.DateHeaderStrings getDateHeaderStrings ()
	{
		return n_getDateHeaderStrings ();
	}

	/**
	 * The declared return type here must agree with the class named in this method's registration
	 * descriptor, since the runtime binds by name and signature.
	 */
	private native nl.bratero.mobile.components.chat.ui.DateHeaderStrings n_getDateHeaderStrings ();

	/**
	 * Strong references stored here stay reachable to the Java garbage collector for as long as
	 * this object is; the list is created only on the first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation means a peer that never gets a reference carries no list; the raw
		// ArrayList accepts any object, duplicates included.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// With no list yet this does nothing; otherwise the list is emptied but kept for reuse.
		if (refList != null)
			refList.clear ();
	}
}
