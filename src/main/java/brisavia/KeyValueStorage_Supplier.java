/*
 * Presents a managed .NET value source to Java as a java.util.function.Supplier. The static block
 * registers the single native binding, and the constructor attaches the object to its managed
 * peer. get simply returns what n_get produces.
 */
package brisavia;

public class KeyValueStorage_Supplier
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
		mono.android.Runtime.register ("Xamarin.Amc.KeyValueStorage+Supplier, Xamarin.Amc", KeyValueStorage_Supplier.class, __md_methods);
	}


	public KeyValueStorage_Supplier ()
	{
		super ();
		if (getClass () == KeyValueStorage_Supplier.class) {
			mono.android.TypeManager.Activate ("Xamarin.Amc.KeyValueStorage+Supplier, Xamarin.Amc", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The returned value is an untyped Object passed through without conversion or checks.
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
