/*
 * Adapts a managed .NET value source to java.util.function.Supplier, so Java code can pull a value
 * from it on demand. The static block registers the native binding for get, and the constructor
 * ties the object to its managed peer. get returns whatever n_get yields.
 */
package brisavia;

public class KeyValueStorage_BoolSupplier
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
		mono.android.Runtime.register ("Xamarin.Amc.KeyValueStorage+BoolSupplier, Xamarin.Amc", KeyValueStorage_BoolSupplier.class, __md_methods);
	}


	public KeyValueStorage_BoolSupplier ()
	{
		super ();
		if (getClass () == KeyValueStorage_BoolSupplier.class) {
			mono.android.TypeManager.Activate ("Xamarin.Amc.KeyValueStorage+BoolSupplier, Xamarin.Amc", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The value comes back as a raw Object, with no cast or null check made here.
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
