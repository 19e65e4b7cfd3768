/*
 * View holder whose logic lives in a managed .NET peer. Class loading registers it with an empty
 * method list. The View constructor activates the peer once the base object is built.
 */
package ellazo;

import crc645d1329f78c83e6a4.BaseViewHolder_1;

public class TileItem
	extends BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// An empty list means no Java method of this class is routed to managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.TileItem, Bratero.WhiteLabel.Android.Common", TileItem.class, __md_methods);
	}


	public TileItem (android.view.View p0)
	{
		super (p0);
		if (getClass () == TileItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.TileItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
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
