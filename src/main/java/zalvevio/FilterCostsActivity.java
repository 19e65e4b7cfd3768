/*
 * Backs a cost filter screen. It registers one native method, activates the managed peer from
 * either constructor, and sends the back button to managed code.
 */
package zalvevio;

public class FilterCostsActivity
	extends lansaza.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The single entry binds onBackPressed; its ()V signature means it takes no arguments and
		// returns void.
		__md_methods = 
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.CareCosts.Screens.FilterCostsActivity, Bratero.WhiteLabel.Android.CareCosts", FilterCostsActivity.class, __md_methods);
	}


	public FilterCostsActivity ()
	{
		super ();
		if (getClass () == FilterCostsActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.CareCosts.Screens.FilterCostsActivity, Bratero.WhiteLabel.Android.CareCosts", "", this, new java.lang.Object[] {  });
		}
	}


	public FilterCostsActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == FilterCostsActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.CareCosts.Screens.FilterCostsActivity, Bratero.WhiteLabel.Android.CareCosts", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	/**
	 * Does not call the superclass here, so the default finish-on-back runs only if the managed
	 * handler invokes it.
	 */
	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();

	/**
	 * Keeps Java-side objects that the managed peer refers to reachable until it clears them.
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
