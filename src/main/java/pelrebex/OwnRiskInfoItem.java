/*
 * Links a managed view holder type to a Java class derived from BaseViewHolder_1. Its method list
 * is empty. Each instance passes its View to the superclass, activates the managed peer with that
 * same view, and manages references through IGCUserPeer.
 */
package pelrebex;

public class OwnRiskInfoItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.OwnRiskInfoItem, Bratero.WhiteLabel.Android.Insurance", OwnRiskInfoItem.class, __md_methods);
	}


	public OwnRiskInfoItem (android.view.View view)
	{
		super (view);
		// Activation with the view happens only for this exact class, never for subclasses of it.
		if (getClass () == OwnRiskInfoItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.OwnRiskInfoItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * Creates the list on first use before appending, and duplicates are allowed.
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
