/*
 * Activity peer built on AppActivity_1, so onResume, onPause and onStop already reach managed code
 * through that class's native stubs. Its own registration lists no methods. The constructors chain
 * to AppActivity_1 and activate this managed type only.
 */
package valderen;

public class FinancialTabActivity
	extends lansaza.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialTabActivity, Bratero.WhiteLabel.Android.Common", FinancialTabActivity.class, __md_methods);
	}


	public FinancialTabActivity ()
	{
		super ();
		// For new FinancialTabActivity(), AppActivity_1's constructor runs first and skips
		// activation because getClass() is this class. This check then passes, so the managed
		// object is created exactly once.
		if (getClass () == FinancialTabActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialTabActivity, Bratero.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public FinancialTabActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == FinancialTabActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialTabActivity, Bratero.WhiteLabel.Android.Common", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Lazily allocated, like the one in AppActivity_1, but a separate field from it.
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
