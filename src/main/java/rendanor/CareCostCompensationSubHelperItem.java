/*
 * Gives a managed view holder its Java object. Class loading registers the type, construction
 * activates the managed side after the base holder is built, and objects added through
 * monodroidAddReference stay reachable until cleared.
 */
package rendanor;

public class CareCostCompensationSubHelperItem extends crc645d1329f78c83e6a4.BaseViewHolder_1 implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostCompensationSubHelperItem, Bratero.WhiteLabel.Android.Base", CareCostCompensationSubHelperItem.class, __md_methods);
	}

	public CareCostCompensationSubHelperItem (android.view.View p0)
	{
		super (p0);
		if (getClass () == CareCostCompensationSubHelperItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostCompensationSubHelperItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept: adding the same object twice stores two entries until the next
		// clear.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing a peer that never received a reference does nothing, because refList is still
		// null.
		if (refList != null)
			refList.clear ();
	}
}
