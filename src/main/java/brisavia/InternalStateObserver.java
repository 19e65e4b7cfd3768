/*
 * Lets Java code report state transitions to a managed .NET implementation through the Mono
 * runtime. The static block registers this class's native method table before any instance is
 * used. The constructor binds each new object to its managed peer. stateTransition hands all five
 * arguments, including a possibly null error, to the native n_stateTransition unchanged.
 */
package brisavia;

public class InternalStateObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		nl.bratero.mag.core.InternalStateObserver
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_stateTransition:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;)V:GetStateTransition_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_Throwable_Handler:Mag.Core.IInternalStateObserverInvoker, Mag.Core.Android\n" +
			"";
		mono.android.Runtime.register ("Xamarin.Amc.InternalStateObserver, Xamarin.Amc", InternalStateObserver.class, __md_methods);
	}


	public InternalStateObserver ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one, so a Java subclass
		// instance is not activated here as this type.
		if (getClass () == InternalStateObserver.class) {
			mono.android.TypeManager.Activate ("Xamarin.Amc.InternalStateObserver, Xamarin.Amc", "", this, new java.lang.Object[] {  });
		}
	}


	public void stateTransition (java.lang.String machine, java.lang.String fromState, java.lang.String toState, java.lang.String event, java.lang.Throwable error)
	{
		n_stateTransition (machine, fromState, toState, event, error);
	}

	private native void n_stateTransition (java.lang.String machine, java.lang.String fromState, java.lang.String toState, java.lang.String event, java.lang.Throwable error);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated, so later additions reuse it; before
		// any addition refList is null and this does nothing.
		if (refList != null)
			refList.clear ();
	}
}
