/*
 * Java peer for a managed correspondence list-item holder: class loading registers it, and
 * construction hands the view to the base holder before activating the managed object.
 */
package lanveria;

public class CorrespondenceItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.ListItems.CorrespondenceItem, Bratero.WhiteLabel.Android.Common", CorrespondenceItem.class, __md_methods);
	}


	public CorrespondenceItem (android.view.View view)
	{
		super (view);
		if (getClass () == CorrespondenceItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.ListItems.CorrespondenceItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	/**
	 * Holds strong references on behalf of the runtime so the added objects stay reachable while
	 * this peer is.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily, so peers that never receive a reference allocate no list.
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
