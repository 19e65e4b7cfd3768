/*
 * Implements Kotlin's zero-argument function interface on top of a managed .NET callback, so
 * Kotlin code can call invoke to obtain an object from it. The static block registers the native
 * binding for invoke, and the constructor links the instance to its managed peer. invoke returns
 * the result of n_invoke as is.
 */
package brisavia;

public class NetworkEngineBuilder_LogListHttpClientBuilder
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		kotlin.jvm.functions.Function0,
		kotlin.Function
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_invoke:()Ljava/lang/Object;:GetInvokeHandler:Kotlin.Jvm.Functions.IFunction0Invoker, Xamarin.Kotlin.StdLib\n" +
			"";
		mono.android.Runtime.register ("Xamarin.Amc.NetworkEngineBuilder+LogListHttpClientBuilder, Xamarin.Amc", NetworkEngineBuilder_LogListHttpClientBuilder.class, __md_methods);
	}


	public NetworkEngineBuilder_LogListHttpClientBuilder ()
	{
		super ();
		// Activation happens only when the runtime class is exactly this one, not a Java subclass.
		if (getClass () == NetworkEngineBuilder_LogListHttpClientBuilder.class) {
			mono.android.TypeManager.Activate ("Xamarin.Amc.NetworkEngineBuilder+LogListHttpClientBuilder, Xamarin.Amc", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Every call goes to the managed side, which alone decides what object is returned.
	 */
	public java.lang.Object invoke ()
	{
		return n_invoke ();
	}

	private native java.lang.Object n_invoke ();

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
