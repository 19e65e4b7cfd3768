/*
 * Binds an activity derived from crc643d1432e6b11bb800.BaseImageActivity_1 to a managed .NET peer.
 * The class registers itself when loaded, and each constructor activates the managed object only
 * after the superclass constructor has finished.
 */
package obdevia;

public class TermsActivity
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
		mono.android.Runtime.register ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.TermsActivity, Bratero.WhiteLabel.Android.OnBoarding", TermsActivity.class, __md_methods);
	}


	public TermsActivity ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == TermsActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.TermsActivity, Bratero.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Same order as the no-argument form: super(layoutId) runs first, then the Int32 managed
	 * constructor is activated with the same value.
	 */
	public TermsActivity (int layoutId)
	{
		super (layoutId);
		if (getClass () == TermsActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.TermsActivity, Bratero.WhiteLabel.Android.OnBoarding", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
		}
	}

	/**
	 * Created lazily on the first add; until then both reference methods treat a null list as
	 * empty.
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
