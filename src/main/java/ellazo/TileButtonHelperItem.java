/*
 * View holder backed by a managed .NET peer. The class registers with the Mono runtime without
 * binding methods. The constructor activates the peer with the given View only for this exact
 * class.
 */
package ellazo;

import crc645d1329f78c83e6a4.BaseViewHolder_1;

public class TileButtonHelperItem
	extends BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.TileButtonHelperItem, Bratero.WhiteLabel.Android.Common", TileButtonHelperItem.class, __md_methods);
	}


	public TileButtonHelperItem (android.view.View p0)
	{
		super (p0);
		if (getClass () == TileButtonHelperItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.TileButtonHelperItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Every call appends, so adding the same object twice stores it twice until the list is
		// cleared.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
