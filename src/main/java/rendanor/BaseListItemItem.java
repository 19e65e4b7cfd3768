/*
 * Binds a managed list-item view holder to a Java object: loading the class registers it, the
 * constructor links each instance to its managed counterpart, and refList keeps objects the
 * runtime hands over reachable until cleared.
 */
package rendanor;

public class BaseListItemItem extends crc645d1329f78c83e6a4.BaseViewHolder_1 implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.BaseListItemItem, Bratero.WhiteLabel.Android.Base", BaseListItemItem.class, __md_methods);
	}

	public BaseListItemItem (android.view.View p0)
	{
		super (p0);
		// Only the exact class activates here. A subclass such as ColoredBaseListItemItem fails
		// this check and activates under its own name, so no instance is activated twice.
		if (getClass () == BaseListItemItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.BaseListItemItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
	}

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
