/*
 * A Java object that implements a chat opening-hours provider interface by forwarding its single
 * method to native code. The static block binds n_getOpeningHours through the method table, and
 * getOpeningHours calls it. The class is abstract, so only subclasses are ever instantiated.
 */
package crc643f3c98940595f41b;


public abstract class ChatOpeningHoursProvider
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		nl.bratero.mobile.components.chat.FutureChatOpeningHoursProviderJavaWrapper
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds the Java method name, its JNI signature (no arguments, returning
		// CompletableFuture), the handler that supplies the native code, and the invoker type. The
		// list ends with an empty string.
		__md_methods = 
			"n_getOpeningHours:()Ljava/util/concurrent/CompletableFuture;:GetGetOpeningHoursHandler:Amc.Wrapper.Chat.IFutureChatOpeningHoursProviderJavaWrapperInvoker, Amc.Wrapper.Android\n" +
			"";
		mono.android.Runtime.register ("Amc.Wrapper.Chat.ChatOpeningHoursProvider, Amc.Wrapper.Android", ChatOpeningHoursProvider.class, __md_methods);
	}


	public ChatOpeningHoursProvider ()
	{
		super ();
		if (getClass () == ChatOpeningHoursProvider.class) {
			mono.android.TypeManager.Activate ("Amc.Wrapper.Chat.ChatOpeningHoursProvider, Amc.Wrapper.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public java.util.concurrent.CompletableFuture getOpeningHours ()
	{
		// The future is the one the native side returns, with no Java-side wrapping or null check.
		return n_getOpeningHours ();
	}

	/**
	 * Calling this before the static block has registered the class would leave it unbound.
	 */
	private native java.util.concurrent.CompletableFuture n_getOpeningHours ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
