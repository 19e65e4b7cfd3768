/*
 * Implements a chat analytics interface whose two methods each pass a map to native code.
 * Registration in the static block binds both native entries before the class is used, and the
 * constructor activates the managed peer. Neither method looks at the map on the Java side.
 * refList keeps Java objects referenced until the managed side clears them.
 */
package teldevio;

public class TemporaryCustomChatBotAnalytics
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		nl.bratero.mobile.components.chat.genesyscloud.TemporaryCustomChatBotAnalytics
{
/** @hide */
	public static final String __md_methods;
	static {
		// These two entries differ only in method and handler names. They share the Map signature
		// and the invoker type.
		__md_methods = 
			"n_sendAnalyticsToCelebrus:(Ljava/util/Map;)V:GetSendAnalyticsToCelebrus_Ljava_util_Map_Handler:Amc.Chat.GenesysCloud.ITemporaryCustomChatBotAnalyticsInvoker, Amc.Chat.GenesysCloud.Android\n" +
			"n_sendAnalyticsToFirebase:(Ljava/util/Map;)V:GetSendAnalyticsToFirebase_Ljava_util_Map_Handler:Amc.Chat.GenesysCloud.ITemporaryCustomChatBotAnalyticsInvoker, Amc.Chat.GenesysCloud.Android\n" +
			"";
		mono.android.Runtime.register ("Xamarin.Amc.Analytics.TemporaryCustomChatBotAnalytics, Xamarin.Amc", TemporaryCustomChatBotAnalytics.class, __md_methods);
	}


	public TemporaryCustomChatBotAnalytics ()
	{
		super ();
		// A subclass instance skips this activation, so only a direct instance activates under
		// this managed name.
		if (getClass () == TemporaryCustomChatBotAnalytics.class) {
			mono.android.TypeManager.Activate ("Xamarin.Amc.Analytics.TemporaryCustomChatBotAnalytics, Xamarin.Amc", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void sendAnalyticsToCelebrus (java.util.Map data)
	{
		// The map reference goes straight to the native side. Because the parameter is a raw Map,
		// the Java side checks no key or value types.
		n_sendAnalyticsToCelebrus (data);
	}

	private native void n_sendAnalyticsToCelebrus (java.util.Map data);


	@Override
	public void sendAnalyticsToFirebase (java.util.Map data)
	{
		// This method passes the map through exactly like its sibling, but calls the second native
		// entry.
		n_sendAnalyticsToFirebase (data);
	}

	private native void n_sendAnalyticsToFirebase (java.util.Map data);


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so an instance that is never asked to pin anything holds a
		// null field.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// Clearing removes the pins while keeping the allocated list.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
