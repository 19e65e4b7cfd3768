/**
 * Java peer for a managed tab fragment type on crc643d1432e6b11bb800.BaseTabFragment_1. Its static
 * block registers the managed type name with the Mono runtime and declares no overridden methods.
 * Both constructors call super before activation, and they activate only for exact
 * InsuranceOverviewFragment instances, passing either no arguments or p0 with the System.Int32
 * signature. refList keeps added objects reachable from Java, is created lazily, and is emptied
 * rather than discarded on clear.
 */
public class InsuranceOverviewFragment
	extends crc643d1432e6b11bb800.BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.InsuranceOverviewFragment, Bratero.WhiteLabel.Android.Insurance", InsuranceOverviewFragment.class, __md_methods);
	}


	public InsuranceOverviewFragment ()
	{
		super ();
		if (getClass () == InsuranceOverviewFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.InsuranceOverviewFragment, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public InsuranceOverviewFragment (int p0)
	{
		super (p0);
		if (getClass () == InsuranceOverviewFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.InsuranceOverviewFragment, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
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
