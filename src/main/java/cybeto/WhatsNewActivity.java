/*
 * Image activity subclass backed by a managed .NET peer. Loading the class registers it with the
 * Mono runtime without binding any methods. Both constructors activate the peer, but only when
 * this exact class is being built.
 */
package cybeto;

import crc643d1432e6b11bb800.BaseImageActivity_1;

public class WhatsNewActivity
	extends BaseImageActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewActivity, Bratero.WhiteLabel.Android.OnBoarding", WhatsNewActivity.class, __md_methods);
	}


	public WhatsNewActivity ()
	{
		super ();
		if (getClass () == WhatsNewActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewActivity, Bratero.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
		}
	}


	public WhatsNewActivity (int p0)
	{
		super (p0);
		// A subclass instance skips this and activates its own peer, so one object never gets two.
		if (getClass () == WhatsNewActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewActivity, Bratero.WhiteLabel.Android.OnBoarding", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
		}
	}


	/**
	 * Created on the first added reference. It holds each object, duplicates included, so the
	 * object stays reachable until monodroidClearReferences empties the list.
	 */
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
