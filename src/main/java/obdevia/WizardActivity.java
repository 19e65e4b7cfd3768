/*
 * Binds a second activity derived from crc643d1432e6b11bb800.BaseImageActivity_1 to its own
 * managed .NET peer. Loading the class registers it, and each constructor calls the superclass
 * before activating the managed object.
 */
package obdevia;

public class WizardActivity
	extends crc643d1432e6b11bb800.BaseImageActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type; it has no native callbacks.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.WizardActivity, Bratero.WhiteLabel.Android.OnBoarding", WizardActivity.class, __md_methods);
	}


	public WizardActivity ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == WizardActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.WizardActivity, Bratero.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The managed constructor is matched by its single Int32 parameter, and layoutId is passed to
	 * it unchanged after super(layoutId) returns.
	 */
	public WizardActivity (int layoutId)
	{
		super (layoutId);
		if (getClass () == WizardActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.WizardActivity, Bratero.WhiteLabel.Android.OnBoarding", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
		}
	}

	/**
	 * References added here stay reachable through this activity; clearing keeps the list object
	 * for reuse.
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
