/*
 * List activity subclass whose behavior is supplied by a managed .NET peer. The static block
 * registers the type with no bound methods. Each constructor activates the peer with the same
 * arguments it passed to super.
 */
package cyvevo;

import lansaza.AppListActivity_1;

public class DetailActivity
	extends AppListActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TransportAuthorizations.DetailActivity, Bratero.WhiteLabel.Android.PatientTransport", DetailActivity.class, __md_methods);
	}


	public DetailActivity ()
	{
		super ();
		// Activation happens after super() returns, so the Java base object is fully built before
		// the managed peer is attached.
		if (getClass () == DetailActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TransportAuthorizations.DetailActivity, Bratero.WhiteLabel.Android.PatientTransport", "", this, new java.lang.Object[] {  });
		}
	}


	public DetailActivity (int p0)
	{
		super (p0);
		if (getClass () == DetailActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TransportAuthorizations.DetailActivity, Bratero.WhiteLabel.Android.PatientTransport", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
		}
	}


	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Allocated only when first needed; nulls and repeated objects are stored as given.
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
