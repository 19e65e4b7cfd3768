/**
 * Java peer for a managed fragment type extending fenrolix.ConditionYearFragment_1. Registration
 * with the Mono runtime happens in the static block with an empty method table, so every callback
 * falls through to the superclass. The no-argument constructor activates with an empty signature
 * string, while the int constructor passes System.Int32 and p0. Activation is skipped when a
 * subclass is being built. refList is allocated on the first added reference and is only emptied,
 * never reset to null.
 */
public class ConditionFirstYearFragment
	extends fenrolix.ConditionYearFragment_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionFirstYearFragment, Bratero.WhiteLabel.Android.Insurance", ConditionFirstYearFragment.class, __md_methods);
	}


	public ConditionFirstYearFragment ()
	{
		super ();
		if (getClass () == ConditionFirstYearFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionFirstYearFragment, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public ConditionFirstYearFragment (int p0)
	{
		super (p0);
		if (getClass () == ConditionFirstYearFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionFirstYearFragment, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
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
