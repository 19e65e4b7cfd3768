/*
 * List view holder backed by a managed .NET peer. The class registers with the Mono runtime
 * without binding methods. Its View constructor activates the peer and passes the same View to the
 * managed constructor.
 */
package ellazo;

import crc645d1329f78c83e6a4.BaseViewHolder_1;

public class BaseDetailItem
	extends BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.BaseDetailItem, Bratero.WhiteLabel.Android.Common", BaseDetailItem.class, __md_methods);
	}


	public BaseDetailItem (android.view.View p0)
	{
		super (p0);
		if (getClass () == BaseDetailItem.class) {
			// The signature string selects the managed constructor that takes one Android View.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.BaseDetailItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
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
