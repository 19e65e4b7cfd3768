/*
 * Pairs a managed view holder with a Java object: it registers on class load, activates its
 * managed counterpart after super(p0), and keeps handed-over references in a lazily created list.
 */
package rendanor;

public class CareCostCompensationHelperItem extends crc645d1329f78c83e6a4.BaseViewHolder_1 implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	/**
	 * Null until the first monodroidAddReference call. monodroidClearReferences empties it but
	 * keeps the list for reuse.
	 */
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostCompensationHelperItem, Bratero.WhiteLabel.Android.Base", CareCostCompensationHelperItem.class, __md_methods);
	}

	public CareCostCompensationHelperItem (android.view.View p0)
	{
		super (p0);
		// Skipped when a subclass is being built, since that subclass activates itself.
		if (getClass () == CareCostCompensationHelperItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostCompensationHelperItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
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
