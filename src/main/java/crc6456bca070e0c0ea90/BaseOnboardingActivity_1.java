/*
 * An onboarding activity layer over BaseActivity_1, bound to a managed generic type. Registration
 * runs in the static block, each constructor activates the peer only for this exact class, and
 * refList pins Java objects for the runtime until they are cleared.
 */
package crc6456bca070e0c0ea90;


public class BaseOnboardingActivity_1
	extends crc64fac3492c1f389f1d.BaseActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The empty table means lifecycle calls go to BaseActivity_1 and AppCompatActivity
		// unchanged.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Base.BaseOnboardingActivity`1, Bratero.WhiteLabel.Android.OnBoarding", BaseOnboardingActivity_1.class, __md_methods);
	}


	public BaseOnboardingActivity_1 ()
	{
		super ();
		if (getClass () == BaseOnboardingActivity_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Base.BaseOnboardingActivity`1, Bratero.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
		}
	}


	public BaseOnboardingActivity_1 (int contentLayoutId)
	{
		// The constructor runs the superclass chain first, so AppCompatActivity(int) has already
		// taken the layout id before the managed peer is created.
		super (contentLayoutId);
		if (getClass () == BaseOnboardingActivity_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Base.BaseOnboardingActivity`1, Bratero.WhiteLabel.Android.OnBoarding", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The same object added twice is stored twice.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
