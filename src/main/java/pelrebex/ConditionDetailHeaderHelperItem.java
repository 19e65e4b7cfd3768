/*
 * Registers a managed view holder with the Mono runtime and gives it a Java class derived from
 * BaseViewHolder_1. No methods are listed for dispatch. Each instance wraps the View it was built
 * with, and a lazily created list holds references on behalf of the managed side.
 */
package pelrebex;

public class ConditionDetailHeaderHelperItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.ConditionDetailHeaderHelperItem, Bratero.WhiteLabel.Android.Insurance", ConditionDetailHeaderHelperItem.class, __md_methods);
	}


	public ConditionDetailHeaderHelperItem (android.view.View view)
	{
		super (view);
		// The guard makes sure that a subclass does not activate this managed type as well. The
		// view is supplied to match the one-parameter View constructor.
		if (getClass () == ConditionDetailHeaderHelperItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.ConditionDetailHeaderHelperItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * Accepts duplicates. The list stays null until something is added.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// A null list means no references were ever added, so there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
