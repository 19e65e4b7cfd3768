/*
 * Receives Firebase Cloud Messaging callbacks and hands them to a managed .NET service. The static
 * block registers the two native methods. The no-argument constructor lets Android instantiate the
 * service and then activates its managed peer. Incoming messages and new registration tokens each
 * pass straight through to native code.
 */
package lanmelia;

public class NotificationMessagingService
	extends com.google.firebase.messaging.FirebaseMessagingService
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onMessageReceived:(Lcom/google/firebase/messaging/RemoteMessage;)V:GetOnMessageReceived_Lcom_google_firebase_messaging_RemoteMessage_Handler\n" +
			"n_onNewToken:(Ljava/lang/String;)V:GetOnNewToken_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("Freed.Android.Modules.Notifications.Services.NotificationMessagingService, Freed.Android.Modules.Notifications", NotificationMessagingService.class, __md_methods);
	}


	public NotificationMessagingService ()
	{
		super ();
		// The empty signature string and empty argument array match the parameterless managed
		// constructor. Subclasses skip this step.
		if (getClass () == NotificationMessagingService.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Modules.Notifications.Services.NotificationMessagingService, Freed.Android.Modules.Notifications", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onMessageReceived (com.google.firebase.messaging.RemoteMessage message)
	{
		n_onMessageReceived (message);
	}

	private native void n_onMessageReceived (com.google.firebase.messaging.RemoteMessage message);


	@Override
	public void onNewToken (java.lang.String token)
	{
		n_onNewToken (token);
	}

	private native void n_onNewToken (java.lang.String token);

	/**
	 * Holds objects the managed peer references, so Java keeps them alive until they are cleared.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
