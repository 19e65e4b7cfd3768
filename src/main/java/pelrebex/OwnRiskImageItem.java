/*
 * Java peer of a managed view holder over a single Android View. The static block registers the
 * type with no dispatched methods. The constructor activates the managed object, and the reference
 * list keeps managed-held objects reachable from this instance.
 */
package pelrebex;

public class OwnRiskImageItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.OwnRiskImageItem, Bratero.WhiteLabel.Android.Insurance", OwnRiskImageItem.class, __md_methods);
	}


	public OwnRiskImageItem (android.view.View view)
	{
		super (view);
		// Restricted to direct instances, so a subclass activates only its own managed type. The
		// view fills the one View parameter.
		if (getClass () == OwnRiskImageItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.OwnRiskImageItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * The list is null until the first object is added, and repeated adds of one object are all
	 * kept.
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
