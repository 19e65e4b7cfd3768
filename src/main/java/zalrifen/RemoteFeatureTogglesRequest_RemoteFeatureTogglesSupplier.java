/*
 * Exposes a managed .NET nested type as a java.util.function.Supplier through Mono.Android. Each
 * get call is forwarded to a native method bound at class registration and returns whatever Object
 * the managed side supplies.
 */
package zalrifen;

public class RemoteFeatureTogglesRequest_RemoteFeatureTogglesSupplier
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		java.util.function.Supplier
{
/** @hide */
	public static final String __md_methods;
	// Binds the implemented interface method to its managed implementation.
	static {
		__md_methods = 
			"n_get:()Ljava/lang/Object;:GetGetHandler:Java.Util.Functions.ISupplierInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		// The plus sign in the managed name marks a nested type inside
		// RemoteFeatureTogglesRequest, matching the underscore in the Java class name.
		mono.android.Runtime.register ("Amc.Wrapper.RemoteFeatureToggles.RemoteFeatureTogglesRequest+RemoteFeatureTogglesSupplier, Amc.Wrapper.Android", RemoteFeatureTogglesRequest_RemoteFeatureTogglesSupplier.class, __md_methods);
	}


	public RemoteFeatureTogglesRequest_RemoteFeatureTogglesSupplier ()
	{
		super ();
		if (getClass () == RemoteFeatureTogglesRequest_RemoteFeatureTogglesSupplier.class) {
			mono.android.TypeManager.Activate ("Amc.Wrapper.RemoteFeatureToggles.RemoteFeatureTogglesRequest+RemoteFeatureTogglesSupplier, Amc.Wrapper.Android", "", this, new java.lang.Object[] {  });
		}
	}

	@Override
	public java.lang.Object get ()
	{
		// Because the Supplier type is raw, the result is an untyped Object and callers must cast
		// it themselves.
		return n_get ();
	}

	private native java.lang.Object n_get ();

	// Keeps objects referenced by the managed peer reachable from Java.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (final Object obj)
	{
		if (refList == null) {
			refList = new java.util.ArrayList ();
		}
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null) {
			refList.clear ();
		}
	}
}
