/*
 * Binds an activity derived from crc6456bca070e0c0ea90.BaseOnboardingActivity_1 to a managed .NET
 * peer. Registration happens once, when the class loads, and both constructors run the superclass
 * constructor before activating the managed object.
 */
package obdevia;

public class PortalErrorActivity
	extends crc6456bca070e0c0ea90.BaseOnboardingActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type; it has no native callbacks.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.PortalErrorActivity, Bratero.WhiteLabel.Android.OnBoarding", PortalErrorActivity.class, __md_methods);
	}


	public PortalErrorActivity ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == PortalErrorActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.PortalErrorActivity, Bratero.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * layoutId goes to the superclass constructor first and then to the managed constructor that
	 * takes a single Int32.
	 */
	public PortalErrorActivity (int layoutId)
	{
		super (layoutId);
		if (getClass () == PortalErrorActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.PortalErrorActivity, Bratero.WhiteLabel.Android.OnBoarding", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
		}
	}

	/**
	 * Keeps objects added by the runtime strongly reachable from this activity until
	 * monodroidClearReferences empties the list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
