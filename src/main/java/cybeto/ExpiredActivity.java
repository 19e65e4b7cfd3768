/*
 * Onboarding activity subclass whose behavior lives in a managed .NET peer. It overrides no
 * methods, so the static block registers the type with an empty method list. Each constructor
 * calls super and then asks the TypeManager to build the peer with the same arguments.
 */
package cybeto;

import crc6456bca070e0c0ea90.BaseOnboardingActivity_1;

public class ExpiredActivity
	extends BaseOnboardingActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Onboarding.ExpiredActivity, Bratero.WhiteLabel.Android.OnBoarding", ExpiredActivity.class, __md_methods);
	}


	public ExpiredActivity ()
	{
		super ();
		// The exact-class check leaves activation to the most derived class when a subclass is
		// constructed.
		if (getClass () == ExpiredActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Onboarding.ExpiredActivity, Bratero.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
		}
	}


	public ExpiredActivity (int p0)
	{
		super (p0);
		if (getClass () == ExpiredActivity.class) {
			// The signature names System.Int32, so the managed constructor that takes one int
			// receives p0.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Onboarding.ExpiredActivity, Bratero.WhiteLabel.Android.OnBoarding", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
		}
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
