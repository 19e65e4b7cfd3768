/*
 * Subclasses InsuranceTabFragment_1 with no registered overrides, so every callback runs the base
 * code and the class exists to tie its own managed type to Java. Each constructor calls the base
 * constructor, then activates the peer with matching arguments. The reference list keeps
 * handed-over objects reachable until cleared.
 */
import crc64e5b5895892a3fb90.InsuranceTabFragment_1;

public class PolicyTabFragment
	extends InsuranceTabFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the managed peer type; no methods are overridden.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.PolicyTabFragment, Bratero.WhiteLabel.Android.Insurance", PolicyTabFragment.class, __md_methods);
	}


	public PolicyTabFragment ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == PolicyTabFragment.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.PolicyTabFragment, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
		}
	}


	public PolicyTabFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == PolicyTabFragment.class) {
			// The boxed layout id here must line up with the single type name in the preceding
			// string.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.PolicyTabFragment, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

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
