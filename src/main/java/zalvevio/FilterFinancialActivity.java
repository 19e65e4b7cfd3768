/*
 * Backs a financial filter screen the same way: the class is registered, the managed peer is
 * activated from either constructor, and back presses go to a native method bound to the managed
 * type.
 */
package zalvevio;

public class FilterFinancialActivity
	extends lansaza.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Lists one method, onBackPressed, with a no-argument void signature. The empty string
		// closes the list.
		__md_methods = 
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.CareCosts.Screens.FilterFinancialActivity, Bratero.WhiteLabel.Android.CareCosts", FilterFinancialActivity.class, __md_methods);
	}


	public FilterFinancialActivity ()
	{
		super ();
		if (getClass () == FilterFinancialActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.CareCosts.Screens.FilterFinancialActivity, Bratero.WhiteLabel.Android.CareCosts", "", this, new java.lang.Object[] {  });
		}
	}


	public FilterFinancialActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// Activation happens only for this exact class, so a subclass constructor can activate its
		// own type instead.
		if (getClass () == FilterFinancialActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.CareCosts.Screens.FilterFinancialActivity, Bratero.WhiteLabel.Android.CareCosts", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	/**
	 * The superclass is not called, so back-button behaviour depends entirely on the managed
	 * handler.
	 */
	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();

	/**
	 * Created only on the first add, and cleared without being set back to null.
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
