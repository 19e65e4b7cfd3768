/**
 * Java peer for a managed tab fragment type that extends
 * crc64e5b5895892a3fb90.InsuranceTabFragment_1. Class loading registers it with the Mono runtime
 * without any method overrides. Both constructors delegate to super and then call
 * TypeManager.Activate for exact ConditionTabFragment instances, using an empty signature or
 * System.Int32 with p0. refList starts null, is created on the first monodroidAddReference, and
 * keeps those objects alive from the Java side until it is cleared.
 */
public class ConditionTabFragment
	extends crc64e5b5895892a3fb90.InsuranceTabFragment_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionTabFragment, Bratero.WhiteLabel.Android.Insurance", ConditionTabFragment.class, __md_methods);
	}


	public ConditionTabFragment ()
	{
		super ();
		if (getClass () == ConditionTabFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionTabFragment, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public ConditionTabFragment (int p0)
	{
		super (p0);
		if (getClass () == ConditionTabFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionTabFragment, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
	}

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
