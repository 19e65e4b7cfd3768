/*
 * Lets Java code use a managed supplier as a java.util.function.Supplier. get forwards straight to
 * a native method that runs the managed implementation and returns its result as a plain Object.
 * The static block binds that native method when the class is initialised. The reference list ties
 * objects held by the managed side to this Java instance.
 */
package bralaria;

public class NoticesRequest_NoticesSupplier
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
		mono.android.Runtime.register ("Amc.Wrapper.Notices.NoticesRequest+NoticesSupplier, Amc.Wrapper.Android", NoticesRequest_NoticesSupplier.class, __md_methods);
	}


	public NoticesRequest_NoticesSupplier ()
	{
		super ();
		// Activation runs only for this exact class, so a Java subclass does not create a second
		// managed peer from this constructor.
		if (getClass () == NoticesRequest_NoticesSupplier.class)
			mono.android.TypeManager.Activate ("Amc.Wrapper.Notices.NoticesRequest+NoticesSupplier, Amc.Wrapper.Android", "", this, new java.lang.Object[] {  });
	}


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
		// Clearing before any add finds a null list and does nothing.
		if (refList != null)
			refList.clear ();
	}
}
