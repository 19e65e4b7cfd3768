/*
 * Image activity subclass whose logic sits in a managed .NET peer. Registration at class load
 * passes an empty method list. The constructors activate the peer through the TypeManager, and
 * refList keeps alive the Java objects the runtime hands over.
 */
package cybeto;

import crc643d1432e6b11bb800.BaseImageActivity_1;

public class WhatsNewTermsActivity
	extends BaseImageActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Runs once, when the class is first initialized, before any constructor can activate a
		// peer.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewTermsActivity, Bratero.WhiteLabel.Android.OnBoarding", WhatsNewTermsActivity.class, __md_methods);
	}


	public WhatsNewTermsActivity ()
	{
		super ();
		if (getClass () == WhatsNewTermsActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewTermsActivity, Bratero.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
		}
	}


	public WhatsNewTermsActivity (int p0)
	{
		super (p0);
		if (getClass () == WhatsNewTermsActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewTermsActivity, Bratero.WhiteLabel.Android.OnBoarding", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
		}
	}


	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy allocation means an instance that never receives a reference carries no list.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list allocated for later additions. If nothing was ever added, the
		// field is still null and the call does nothing.
		if (refList != null)
			refList.clear ();
	}
}
