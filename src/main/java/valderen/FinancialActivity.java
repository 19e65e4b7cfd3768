/*
 * Peer of a managed activity built on AppListActivity_1. It forwards no methods of its own, so
 * every callback behaves as the superclass defines it. The two constructors mirror the
 * superclass's and activate the managed object only for this exact class.
 */
package valderen;

public class FinancialActivity
	extends lansaza.AppListActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// No entries, so this class adds no native stubs to those its superclass may have
		// registered.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialActivity, Bratero.WhiteLabel.Android.Common", FinancialActivity.class, __md_methods);
	}


	public FinancialActivity ()
	{
		super ();
		if (getClass () == FinancialActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialActivity, Bratero.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public FinancialActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// contentLayoutId goes to the superclass first, then to the managed constructor as its one
		// Int32 argument.
		if (getClass () == FinancialActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialActivity, Bratero.WhiteLabel.Android.Common", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * This list belongs to this class, separate from any list a superclass keeps.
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
