/*
 * Java peer of a managed view holder that extends BaseViewHolder_1 and wraps one Android View.
 * __md_methods lists no methods, so construction and the reference list are its only links to the
 * managed type.
 */
package pelrebex;

public class CareCardListView
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.CareCardListView, Bratero.WhiteLabel.Android.Insurance", CareCardListView.class, __md_methods);
	}


	public CareCardListView (android.view.View view)
	{
		super (view);
		// The view is forwarded to the managed constructor that takes one Android View. Subclasses
		// skip this step, so only their own peer is activated.
		if (getClass () == CareCardListView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.CareCardListView, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * Holds objects for the runtime's collector bridge and creates the list lazily.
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
