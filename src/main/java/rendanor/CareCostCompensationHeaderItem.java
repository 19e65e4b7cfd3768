/*
 * Gives a managed view holder its Java object. The static block registers the type, the
 * constructor activates the managed side once the base holder exists, and the reference methods
 * hold objects until cleared.
 */
package rendanor;

public class CareCostCompensationHeaderItem extends crc645d1329f78c83e6a4.BaseViewHolder_1 implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostCompensationHeaderItem, Bratero.WhiteLabel.Android.Base", CareCostCompensationHeaderItem.class, __md_methods);
	}

	public CareCostCompensationHeaderItem (android.view.View p0)
	{
		super (p0);
		// After the type name comes the managed type of the single argument p0. It must match the
		// argument array built next.
		if (getClass () == CareCostCompensationHeaderItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostCompensationHeaderItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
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
