/*
 * Pairs a managed view holder with a Java object. The static block registers the type, the
 * constructor builds the base holder from p0 and then activates the managed counterpart, and the
 * reference methods manage a lazily created list.
 */
package rendanor;

public class SkeletonCareCostDetailItem extends crc645d1329f78c83e6a4.BaseViewHolder_1 implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.SkeletonCareCostDetailItem, Bratero.WhiteLabel.Android.Base", SkeletonCareCostDetailItem.class, __md_methods);
	}

	public SkeletonCareCostDetailItem (android.view.View p0)
	{
		super (p0);
		// Runs only when the instance is exactly this class, so a subclass never activates twice.
		if (getClass () == SkeletonCareCostDetailItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.SkeletonCareCostDetailItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Allocation waits for the first reference. Clearing empties the list but keeps it.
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
