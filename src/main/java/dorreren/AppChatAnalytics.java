/*
 * Exposes a fixed set of analytics screen and action names to Java as the peer of a managed (.NET)
 * type, and every value comes from the managed side. The static initializer registers each private
 * native method with the Mono runtime. The constructor then activates the matching managed object,
 * and each public getter forwards straight to its native counterpart. The reference list keeps
 * objects handed in by the runtime reachable for as long as this object is.
 */
package dorreren;

public class AppChatAnalytics
	extends nl.bratero.mobile.components.chat.viewmodel.analytics.ChatAnalyticValues
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry has three colon-separated fields: the native method name,
		// its JNI descriptor and the handler name the managed side binds to it. For example, the
		// first entry gives n_getScreenNameChatMessages, descriptor ()Ljava/lang/String; (no
		// arguments, String result), and handler GetGetScreenNameChatMessagesHandler. Adding a
		// getter needs a public method, a private native method and a matching entry here, with
		// the entry's name equal to the native method's name.
		__md_methods = 
			"n_getScreenNameChatMessages:()Ljava/lang/String;:GetGetScreenNameChatMessagesHandler\n" +
			"n_getActionNameOnBack:()Ljava/lang/String;:GetGetActionNameOnBackHandler\n" +
			"n_getActionNameOnCallNumber:()Ljava/lang/String;:GetGetActionNameOnCallNumberHandler\n" +
			"n_getActionNameOnClose:()Ljava/lang/String;:GetGetActionNameOnCloseHandler\n" +
			"n_getActionNameOnExpandChatTimes:()Ljava/lang/String;:GetGetActionNameOnExpandChatTimesHandler\n" +
			"n_getActionNameOnOpenHouseRules:()Ljava/lang/String;:GetGetActionNameOnOpenHouseRulesHandler\n" +
			"n_getActionNameOnOpenLink:()Ljava/lang/String;:GetGetActionNameOnOpenLinkHandler\n" +
			"n_getActionNameOnReconnect:()Ljava/lang/String;:GetGetActionNameOnReconnectHandler\n" +
			"n_getActionNameOnScrollDown:()Ljava/lang/String;:GetGetActionNameOnScrollDownHandler\n" +
			"n_getActionNameOnSelectModeCancel:()Ljava/lang/String;:GetGetActionNameOnSelectModeCancelHandler\n" +
			"n_getActionNameOnSelectModeCopy:()Ljava/lang/String;:GetGetActionNameOnSelectModeCopyHandler\n" +
			"n_getActionNameOnSelectModeDeleteConfirmationCancel:()Ljava/lang/String;:GetGetActionNameOnSelectModeDeleteConfirmationCancelHandler\n" +
			"n_getActionNameOnSelectModeDeleteConfirmationConfirm:()Ljava/lang/String;:GetGetActionNameOnSelectModeDeleteConfirmationConfirmHandler\n" +
			"n_getActionNameOnSelectModeDeSelectAllMessages:()Ljava/lang/String;:GetGetActionNameOnSelectModeDeSelectAllMessagesHandler\n" +
			"n_getActionNameOnSelectModeDeSelectMessage:()Ljava/lang/String;:GetGetActionNameOnSelectModeDeSelectMessageHandler\n" +
			"n_getActionNameOnSelectModeOpenDeleteConfirmation:()Ljava/lang/String;:GetGetActionNameOnSelectModeOpenDeleteConfirmationHandler\n" +
			"n_getActionNameOnSelectModeSelectMessage:()Ljava/lang/String;:GetGetActionNameOnSelectModeSelectMessageHandler\n" +
			"n_getActionNameOnSelectModeStart:()Ljava/lang/String;:GetGetActionNameOnSelectModeStartHandler\n" +
			"n_getActionNameOnSendMessage:()Ljava/lang/String;:GetGetActionNameOnSendMessageHandler\n" +
			"n_getActionNameOnSendQuickReply:()Ljava/lang/String;:GetGetActionNameOnSendQuickReplyHandler\n" +
			"";
		// Runs once, when the class is initialized, so all twenty native methods are bound before
		// any instance exists or any getter can call one. The first argument names the managed
		// type and its assembly in .NET's comma-separated form and must match that managed type.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.AppChat.Screens.AppChatAnalytics, Bratero.WhiteLabel.Android.AppChat", AppChatAnalytics.class, __md_methods);
	}

	public AppChatAnalytics ()
	{
		super ();
		// Only an object whose runtime class is exactly this one activates the managed type here;
		// an instance of a Java subclass skips this block.
		if (getClass () == AppChatAnalytics.class) {
			// Creates the managed object paired with this Java instance, passing no constructor
			// arguments.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.AppChat.Screens.AppChatAnalytics, Bratero.WhiteLabel.Android.AppChat", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Returns whatever the bound managed handler yields; nothing is cached, so each call crosses
	 * into managed code again.
	 */
	public java.lang.String getScreenNameChatMessages ()
	{
		return n_getScreenNameChatMessages ();
	}

	/**
	 * Private, so callers go through the public getter; its body is the managed handler bound by
	 * the registration above, and every getter in this class follows the same pattern.
	 */
	private native java.lang.String n_getScreenNameChatMessages ();


	public java.lang.String getActionNameOnBack ()
	{
		return n_getActionNameOnBack ();
	}

	private native java.lang.String n_getActionNameOnBack ();


	public java.lang.String getActionNameOnCallNumber ()
	{
		return n_getActionNameOnCallNumber ();
	}

	private native java.lang.String n_getActionNameOnCallNumber ();


	public java.lang.String getActionNameOnClose ()
	{
		return n_getActionNameOnClose ();
	}

	private native java.lang.String n_getActionNameOnClose ();


	public java.lang.String getActionNameOnExpandChatTimes ()
	{
		return n_getActionNameOnExpandChatTimes ();
	}

	private native java.lang.String n_getActionNameOnExpandChatTimes ();


	public java.lang.String getActionNameOnOpenHouseRules ()
	{
		return n_getActionNameOnOpenHouseRules ();
	}

	private native java.lang.String n_getActionNameOnOpenHouseRules ();


	public java.lang.String getActionNameOnOpenLink ()
	{
		return n_getActionNameOnOpenLink ();
	}

	private native java.lang.String n_getActionNameOnOpenLink ();


	public java.lang.String getActionNameOnReconnect ()
	{
		return n_getActionNameOnReconnect ();
	}

	private native java.lang.String n_getActionNameOnReconnect ();


	public java.lang.String getActionNameOnScrollDown ()
	{
		return n_getActionNameOnScrollDown ();
	}

	private native java.lang.String n_getActionNameOnScrollDown ();


	public java.lang.String getActionNameOnSelectModeCancel ()
	{
		return n_getActionNameOnSelectModeCancel ();
	}

	private native java.lang.String n_getActionNameOnSelectModeCancel ();


	public java.lang.String getActionNameOnSelectModeCopy ()
	{
		return n_getActionNameOnSelectModeCopy ();
	}

	private native java.lang.String n_getActionNameOnSelectModeCopy ();


	public java.lang.String getActionNameOnSelectModeDeleteConfirmationCancel ()
	{
		return n_getActionNameOnSelectModeDeleteConfirmationCancel ();
	}

	private native java.lang.String n_getActionNameOnSelectModeDeleteConfirmationCancel ();


	public java.lang.String getActionNameOnSelectModeDeleteConfirmationConfirm ()
	{
		return n_getActionNameOnSelectModeDeleteConfirmationConfirm ();
	}

	private native java.lang.String n_getActionNameOnSelectModeDeleteConfirmationConfirm ();


	public java.lang.String getActionNameOnSelectModeDeSelectAllMessages ()
	{
		return n_getActionNameOnSelectModeDeSelectAllMessages ();
	}

	private native java.lang.String n_getActionNameOnSelectModeDeSelectAllMessages ();


	public java.lang.String getActionNameOnSelectModeDeSelectMessage ()
	{
		return n_getActionNameOnSelectModeDeSelectMessage ();
	}

	private native java.lang.String n_getActionNameOnSelectModeDeSelectMessage ();


	public java.lang.String getActionNameOnSelectModeOpenDeleteConfirmation ()
	{
		return n_getActionNameOnSelectModeOpenDeleteConfirmation ();
	}

	private native java.lang.String n_getActionNameOnSelectModeOpenDeleteConfirmation ();


	public java.lang.String getActionNameOnSelectModeSelectMessage ()
	{
		return n_getActionNameOnSelectModeSelectMessage ();
	}

	private native java.lang.String n_getActionNameOnSelectModeSelectMessage ();


	public java.lang.String getActionNameOnSelectModeStart ()
	{
		return n_getActionNameOnSelectModeStart ();
	}

	private native java.lang.String n_getActionNameOnSelectModeStart ();


	public java.lang.String getActionNameOnSendMessage ()
	{
		return n_getActionNameOnSendMessage ();
	}

	private native java.lang.String n_getActionNameOnSendMessage ();


	/**
	 * Like the others, this getter passes through any value the managed handler returns, including
	 * null, without checking it.
	 */
	public java.lang.String getActionNameOnSendQuickReply ()
	{
		return n_getActionNameOnSendQuickReply ();
	}

	private native java.lang.String n_getActionNameOnSendQuickReply ();

	/**
	 * Holds strong references to objects handed in by the runtime, so the Java garbage collector
	 * keeps them reachable while this object is reachable; it stays null until the first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Allocated lazily, so a peer that never receives a reference carries no list; being a raw
		// ArrayList, it accepts any object type and keeps duplicates as separate entries.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing an unallocated list does nothing; clearing an allocated one empties it but
		// keeps it for later additions.
		if (refList != null)
			refList.clear ();
	}
}
