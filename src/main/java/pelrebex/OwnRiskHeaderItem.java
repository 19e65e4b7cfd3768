/*
 * Registers a managed view holder and exposes it as a Java subclass of BaseViewHolder_1 around one
 * View. With no methods to bind, the class is limited to activating its managed peer and tracking
 * references for the collector bridge.
 */
package pelrebex;

public class OwnRiskHeaderItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.OwnRiskHeaderItem, Bratero.WhiteLabel.Android.Insurance", OwnRiskHeaderItem.class, __md_methods);
	}


	public OwnRiskHeaderItem (android.view.View view)
	{
		super (view);
		// The class check skips activation for subclasses. The single argument is the view, typed
		// by the View signature string.
		if (getClass () == OwnRiskHeaderItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.OwnRiskHeaderItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * Stores references lazily and keeps duplicates.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * A call before any add sees a null list and returns without doing anything.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
