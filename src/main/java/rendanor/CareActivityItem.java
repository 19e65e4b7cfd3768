/*
 * Pairs a managed view holder with its Java object: the class registers on load, each instance
 * activates its managed counterpart after the base constructor, and handed-over objects are pinned
 * in refList.
 */
package rendanor;

public class CareActivityItem extends crc645d1329f78c83e6a4.BaseViewHolder_1 implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareActivityItem, Bratero.WhiteLabel.Android.Base", CareActivityItem.class, __md_methods);
	}

	public CareActivityItem (android.view.View p0)
	{
		super (p0);
		// Subclasses fail this check and activate under their own name.
		if (getClass () == CareActivityItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareActivityItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first reference, so a peer that never receives one keeps
		// refList null.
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
