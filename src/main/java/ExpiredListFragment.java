/**
 * Java peer for a managed list fragment type on crc64bad2226a488329be.BaseListFragment_1. The
 * static block registers it with the Mono runtime, and the empty method table means no Java method
 * is overridden here. Constructors call super, then activate the managed instance only when
 * getClass() returns ExpiredListFragment. The int variant passes System.Int32,
 * System.Private.CoreLib and p0, so the one-integer managed constructor is chosen. References
 * passed to monodroidAddReference go into a list created on first use, and clearing the list
 * leaves it allocated for later additions.
 */
public class ExpiredListFragment
	extends crc64bad2226a488329be.BaseListFragment_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TransportAuthorizations.ExpiredListFragment, Bratero.WhiteLabel.Android.PatientTransport", ExpiredListFragment.class, __md_methods);
	}


	public ExpiredListFragment ()
	{
		super ();
		if (getClass () == ExpiredListFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TransportAuthorizations.ExpiredListFragment, Bratero.WhiteLabel.Android.PatientTransport", "", this, new java.lang.Object[] {  });
	}


	public ExpiredListFragment (int p0)
	{
		super (p0);
		if (getClass () == ExpiredListFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TransportAuthorizations.ExpiredListFragment, Bratero.WhiteLabel.Android.PatientTransport", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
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
