/*
 * Wraps a managed .NET value source as a java.util.function.Supplier for Java callers. The static
 * block registers the native binding for get, and the constructor links each instance to its
 * managed peer. Each call to get returns the result of n_get directly.
 */
package brisavia;

public class KeyValueStorage_StringSupplier
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		java.util.function.Supplier
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_get:()Ljava/lang/Object;:GetGetHandler:Java.Util.Functions.ISupplierInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		mono.android.Runtime.register ("Xamarin.Amc.KeyValueStorage+StringSupplier, Xamarin.Amc", KeyValueStorage_StringSupplier.class, __md_methods);
	}


	public KeyValueStorage_StringSupplier ()
	{
		super ();
		if (getClass () == KeyValueStorage_StringSupplier.class) {
			mono.android.TypeManager.Activate ("Xamarin.Amc.KeyValueStorage+StringSupplier, Xamarin.Amc", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Nothing is cached, so every call crosses into managed code and may return a different
	 * Object.
	 */
	public java.lang.Object get ()
	{
		return n_get ();
	}

	private native java.lang.Object n_get ();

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
