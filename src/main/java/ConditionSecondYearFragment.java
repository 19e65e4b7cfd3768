/**
 * Java peer for a managed fragment type that extends fenrolix.ConditionYearFragment_1, with the
 * same shape as its sibling year fragment. Its static block hands Runtime.register the managed
 * type name and an empty method table. Each constructor calls super first and then activates the
 * matching managed constructor, but only when the runtime class equals
 * ConditionSecondYearFragment. monodroidAddReference appends to a lazily created list, which holds
 * references until monodroidClearReferences removes them, and is safe to call before anything has
 * been added.
 */
public class ConditionSecondYearFragment
	extends fenrolix.ConditionYearFragment_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionSecondYearFragment, Bratero.WhiteLabel.Android.Insurance", ConditionSecondYearFragment.class, __md_methods);
	}


	public ConditionSecondYearFragment ()
	{
		super ();
		if (getClass () == ConditionSecondYearFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionSecondYearFragment, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public ConditionSecondYearFragment (int p0)
	{
		super (p0);
		if (getClass () == ConditionSecondYearFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionSecondYearFragment, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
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
