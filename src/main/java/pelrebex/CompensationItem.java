/*
 * Java peer of a managed view holder over one Android View. __md_methods carries no entries, so no
 * Java method here calls into managed code. The constructor and the reference bookkeeping are what
 * link the two sides.
 */
package pelrebex;

public class CompensationItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.CompensationItem, Bratero.WhiteLabel.Android.Insurance", CompensationItem.class, __md_methods);
	}


	public CompensationItem (android.view.View view)
	{
		super (view);
		// Only a direct instance activates the managed type, using the view as its one View
		// argument, and subclasses handle their own activation.
		if (getClass () == CompensationItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.CompensationItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * Keeps objects reachable from this peer for the collector bridge. The list is allocated on
	 * first use.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
