/*
 * Pairs a managed view holder with a Java object: it registers on class load, activates the
 * managed side once super(p0) has built the holder, and keeps a lazily created list of references.
 */
package rendanor;

public class CareCostLineHelperItem extends crc645d1329f78c83e6a4.BaseViewHolder_1 implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineHelperItem, Bratero.WhiteLabel.Android.Base", CareCostLineHelperItem.class, __md_methods);
	}

	public CareCostLineHelperItem (android.view.View p0)
	{
		super (p0);
		// A subclass instance fails this test and activates under its own managed name instead.
		if (getClass () == CareCostLineHelperItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineHelperItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The first add creates the list. Later adds append, keeping duplicates.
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
