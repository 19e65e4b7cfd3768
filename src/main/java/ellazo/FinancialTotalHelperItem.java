/*
 * View holder backed by a managed .NET peer. Class loading registers the type without binding
 * methods. The constructor passes the View to the base class first and then to the managed
 * constructor through the TypeManager.
 */
package ellazo;

import crc645d1329f78c83e6a4.BaseViewHolder_1;

public class FinancialTotalHelperItem
	extends BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.FinancialTotalHelperItem, Bratero.WhiteLabel.Android.Common", FinancialTotalHelperItem.class, __md_methods);
	}


	public FinancialTotalHelperItem (android.view.View p0)
	{
		super (p0);
		if (getClass () == FinancialTotalHelperItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.FinancialTotalHelperItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
		}
	}

	/**
	 * This list keeps strong references to objects added by the runtime, so they stay reachable as
	 * long as this holder does or until the list is cleared.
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
