/*
 * Java-side peer of an abstract managed dialog fragment. It registers with the Mono runtime,
 * activates its managed counterpart from whichever constructor ran, and keeps references that the
 * runtime hands it in refList.
 */
package lansaza;

public abstract class AppDialogFragment_1
	extends crc64285de692c1d99f95.BaseDialogFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// An empty list registers the type with no Java methods routed to managed handlers.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.AppDialogFragment`1, Bratero.WhiteLabel.Android.Base", AppDialogFragment_1.class, __md_methods);
	}


	public AppDialogFragment_1 ()
	{
		super ();
		if (getClass () == AppDialogFragment_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.AppDialogFragment`1, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}


	public AppDialogFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		// The type string "System.Int32, System.Private.CoreLib" describes the single element of
		// the argument array, the boxed contentLayoutId.
		if (getClass () == AppDialogFragment_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.AppDialogFragment`1, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Created lazily on the first add, so a fragment that never receives a reference never
	 * allocates a list.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
