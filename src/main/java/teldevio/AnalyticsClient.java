/*
 * Implements an analytics client interface by passing action and screen events to native code.
 * Because the class is abstract, instances are made only through concrete subclasses. The static
 * block registers the two native methods with their interface invoker, and each send method
 * forwards its string argument directly. refList pins Java objects for the managed side.
 */
package teldevio;

public abstract class AnalyticsClient
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		nl.bratero.mobile.components.analytics.common.AnalyticsClient
{
/** @hide */
	public static final String __md_methods;
	static {
		// Both entries name the same invoker type, because the two handlers come from one managed
		// interface.
		__md_methods = 
			"n_sendActionEvent:(Ljava/lang/String;)V:GetSendActionEvent_Ljava_lang_String_Handler:Amc.Analytics.Common.IAnalyticsClientInvoker, Amc.Analytics.Common.Android\n" +
			"n_sendScreenEvent:(Ljava/lang/String;)V:GetSendScreenEvent_Ljava_lang_String_Handler:Amc.Analytics.Common.IAnalyticsClientInvoker, Amc.Analytics.Common.Android\n" +
			"";
		mono.android.Runtime.register ("Xamarin.Amc.Analytics.AnalyticsClient, Xamarin.Amc", AnalyticsClient.class, __md_methods);
	}


	public AnalyticsClient ()
	{
		super ();
		// Activation with an empty signature happens only when getClass() is exactly this class.
		if (getClass () == AnalyticsClient.class) {
			mono.android.TypeManager.Activate ("Xamarin.Amc.Analytics.AnalyticsClient, Xamarin.Amc", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void sendActionEvent (java.lang.String action)
	{
		// The action string is passed through as given. This method does no null or empty check.
		n_sendActionEvent (action);
	}

	private native void n_sendActionEvent (java.lang.String action);


	@Override
	public void sendScreenEvent (java.lang.String screen)
	{
		// Screen events take the same path as action events, through their own native method.
		n_sendScreenEvent (screen);
	}

	private native void n_sendScreenEvent (java.lang.String screen);


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The reference list is created on first use and then kept for the object's life.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// The list is emptied only if it already exists.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
