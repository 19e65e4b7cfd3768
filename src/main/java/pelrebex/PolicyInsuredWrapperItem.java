/*
 * Java peer for a managed view holder that wraps one Android View on top of BaseViewHolder_1. No
 * methods are registered for dispatch. The static block binds the type, the constructor activates
 * the managed object, and the reference list keeps objects held by the managed side alive.
 */
package pelrebex;

public class PolicyInsuredWrapperItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.PolicyInsuredWrapperItem, Bratero.WhiteLabel.Android.Insurance", PolicyInsuredWrapperItem.class, __md_methods);
	}


	public PolicyInsuredWrapperItem (android.view.View view)
	{
		super (view);
		// A subclass does not pass this check, so its own peer handles activation. The view is
		// given as the single View argument.
		if (getClass () == PolicyInsuredWrapperItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.PolicyInsuredWrapperItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * Keeps objects reachable for the collector bridge. The list is allocated lazily on the first
	 * add.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Does nothing if no reference was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
