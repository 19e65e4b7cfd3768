/*
 * Subclasses BaseTabFragment_1 and hands three members to a paired managed object: reading the
 * user-visible hint, setting it, and onDestroy. The static block registers those overrides, and
 * each constructor activates the peer with its arguments. Each override forwards straight to its
 * native counterpart without calling the Java base. The reference list keeps objects given to this
 * instance reachable until cleared.
 */
import crc643d1432e6b11bb800.BaseTabFragment_1;

public class SelfArrangeFragment
	extends BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the overridden methods with the managed peer type.
	static {
		// Three entries: Z means boolean, so the getter returns one, the setter takes one, and
		// onDestroy takes and returns nothing.
		__md_methods = 
			"n_getUserVisibleHint:()Z:GetGetUserVisibleHintHandler\n" +
			"n_setUserVisibleHint:(Z)V:GetSetUserVisibleHint_ZHandler\n" +
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.SelfArrange.Screens.SelfArrange.SelfArrangeFragment, Bratero.WhiteLabel.Android.SelfArrange", SelfArrangeFragment.class, __md_methods);
	}


	public SelfArrangeFragment ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == SelfArrangeFragment.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.Screens.SelfArrange.SelfArrangeFragment, Bratero.WhiteLabel.Android.SelfArrange", "", this, new java.lang.Object[] {  });
		}
	}


	public SelfArrangeFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == SelfArrangeFragment.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.Screens.SelfArrange.SelfArrangeFragment, Bratero.WhiteLabel.Android.SelfArrange", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	public boolean getUserVisibleHint ()
	{
		// The answer comes wholly from the peer; this class keeps no field of its own for the
		// hint.
		return n_getUserVisibleHint ();
	}

	// Implemented by the managed peer.
	private native boolean n_getUserVisibleHint ();


	public void setUserVisibleHint (boolean isVisibleToUser)
	{
		n_setUserVisibleHint (isVisibleToUser);
	}

	private native void n_setUserVisibleHint (boolean isVisibleToUser);


	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();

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

	private java.util.ArrayList refList;
}
