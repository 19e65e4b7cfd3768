/*
 * Java peer for a managed view holder that takes one Android View. The static block registers it
 * with an empty method list. The constructor activates the managed object, and the reference list
 * keeps objects the managed side holds tied to this instance.
 */
package pelrebex;

public class ConditionItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.ConditionItem, Bratero.WhiteLabel.Android.Insurance", ConditionItem.class, __md_methods);
	}


	public ConditionItem (android.view.View view)
	{
		super (view);
		// Runs only when ConditionItem itself is instantiated. The view becomes the single
		// argument of the managed View constructor.
		if (getClass () == ConditionItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.ConditionItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * Lazily creates the list and appends the object, keeping any duplicate.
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
