/*
 * Java peer for a managed view holder built on BaseViewHolder_1. The class is registered with no
 * method entries. A single View is passed through both the Java superclass and the managed
 * activation, and the reference list keeps objects that the managed side holds alive.
 */
package pelrebex;

public class CarePolicyLineItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.CarePolicyLineItem, Bratero.WhiteLabel.Android.Insurance", CarePolicyLineItem.class, __md_methods);
	}


	public CarePolicyLineItem (android.view.View view)
	{
		super (view);
		// The exact-class check stops a Java subclass from also activating this managed type. The
		// array carries the view to match the View constructor signature.
		if (getClass () == CarePolicyLineItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.CarePolicyLineItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * An object added twice is stored twice. Clearing the list keeps the list itself for later
	 * adds.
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
