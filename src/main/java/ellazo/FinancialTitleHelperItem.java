/*
 * View holder whose behavior lives in a managed .NET peer. Class loading registers it with an
 * empty method list. The View constructor activates the peer with that same View when this exact
 * class is instantiated.
 */
package ellazo;

import crc645d1329f78c83e6a4.BaseViewHolder_1;

public class FinancialTitleHelperItem
	extends BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.FinancialTitleHelperItem, Bratero.WhiteLabel.Android.Common", FinancialTitleHelperItem.class, __md_methods);
	}


	public FinancialTitleHelperItem (android.view.View p0)
	{
		super (p0);
		// This is skipped for subclasses, which activate their own peer after their own super
		// call.
		if (getClass () == FinancialTitleHelperItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.FinancialTitleHelperItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
		}
	}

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
