/*
 * Java peer for a generic managed input-request fragment. It extends the base fragment peer and
 * adds no callbacks of its own, so its method table is empty. Both constructors pass through to
 * the base fragment and then activate the managed type, and the second also forwards a content
 * layout id.
 */
package tallelor;

public class BaseInputRequestFragment_1
	extends crc64fac3492c1f389f1d.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.BaseInputRequestFragment`1, Bratero.WhiteLabel.Android.SelfArrange", BaseInputRequestFragment_1.class, __md_methods);
	}


	public BaseInputRequestFragment_1 ()
	{
		super ();
		// Only the exact class activates here, which leaves activation of derived fragments to
		// their own constructors.
		if (getClass () == BaseInputRequestFragment_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.BaseInputRequestFragment`1, Bratero.WhiteLabel.Android.SelfArrange", "", this, new java.lang.Object[] {  });
	}


	public BaseInputRequestFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout id is boxed and described as a 32-bit integer, so the runtime picks the
		// managed constructor taking one int.
		if (getClass () == BaseInputRequestFragment_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.BaseInputRequestFragment`1, Bratero.WhiteLabel.Android.SelfArrange", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * A lazily created store that keeps runtime-added objects strongly reachable from this
	 * fragment.
	 */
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
