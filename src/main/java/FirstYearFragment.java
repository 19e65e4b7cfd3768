/**
 * Java peer for a managed fragment type that extends teltevik.PolicyYearFragment_1, registered
 * with the Mono runtime at class initialization with an empty method table. Each constructor
 * invokes super and then TypeManager.Activate, but only if the instance is exactly
 * FirstYearFragment, so a subclass never activates this managed type. refList is created by the
 * first monodroidAddReference, and monodroidClearReferences empties it when it exists.
 */
public class FirstYearFragment
	extends teltevik.PolicyYearFragment_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.FirstYearFragment, Bratero.WhiteLabel.Android.Insurance", FirstYearFragment.class, __md_methods);
	}


	public FirstYearFragment ()
	{
		super ();
		if (getClass () == FirstYearFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.FirstYearFragment, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public FirstYearFragment (int p0)
	{
		super (p0);
		if (getClass () == FirstYearFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.FirstYearFragment, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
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
