/**
 * Java peer for a managed list fragment type that extends
 * crc64bad2226a488329be.BaseListFragment_1. The static block registers the class with the Mono
 * runtime, and its method table is empty, so no Java callbacks are routed to managed code here.
 * Both constructors run super, then call TypeManager.Activate only when getClass() is
 * ApprovedListFragment itself. The int constructor passes the signature System.Int32,
 * System.Private.CoreLib together with p0, so the managed constructor taking one integer is the
 * one run. monodroidAddReference creates refList lazily, and monodroidClearReferences does nothing
 * while it is still null.
 */
public class ApprovedListFragment
	extends crc64bad2226a488329be.BaseListFragment_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TransportAuthorizations.ApprovedListFragment, Bratero.WhiteLabel.Android.PatientTransport", ApprovedListFragment.class, __md_methods);
	}


	public ApprovedListFragment ()
	{
		super ();
		if (getClass () == ApprovedListFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TransportAuthorizations.ApprovedListFragment, Bratero.WhiteLabel.Android.PatientTransport", "", this, new java.lang.Object[] {  });
	}


	public ApprovedListFragment (int p0)
	{
		super (p0);
		if (getClass () == ApprovedListFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TransportAuthorizations.ApprovedListFragment, Bratero.WhiteLabel.Android.PatientTransport", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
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
