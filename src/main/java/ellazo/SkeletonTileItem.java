/*
 * View holder backed by a managed .NET peer. Loading the class registers it with an empty method
 * list. The View constructor activates the peer when this exact class is instantiated.
 */
package ellazo;

import crc645d1329f78c83e6a4.BaseViewHolder_1;

public class SkeletonTileItem
	extends BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.SkeletonTileItem, Bratero.WhiteLabel.Android.Common", SkeletonTileItem.class, __md_methods);
	}


	public SkeletonTileItem (android.view.View p0)
	{
		super (p0);
		if (getClass () == SkeletonTileItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.SkeletonTileItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use and reused afterwards. Clearing empties it but does not
		// release it.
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
