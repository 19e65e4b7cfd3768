/*
 * Exposes a managed onboarding screen as a Java list activity by registering the class with the
 * Mono runtime when it loads and activating the managed peer from each constructor.
 */
package selvevik;

import lansaza.AppListActivity_1;

public class LogSettingsActivity
	extends AppListActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.LogSettingsActivity, Bratero.WhiteLabel.Android.Common", LogSettingsActivity.class, __md_methods);
	}


	public LogSettingsActivity ()
	{
		super ();
		if (getClass () == LogSettingsActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.LogSettingsActivity, Bratero.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public LogSettingsActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// Runs after the base class has received the layout id; the signature string names a
		// single 32-bit int parameter.
		if (getClass () == LogSettingsActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Onboarding.Screens.Onboarding.LogSettingsActivity, Bratero.WhiteLabel.Android.Common", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Releases every stored reference at once; calling it before any add does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
