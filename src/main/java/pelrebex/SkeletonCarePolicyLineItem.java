/*
 * Ties a view holder built on a single view to its managed peer. The class registers with the Mono
 * runtime when it loads. The constructor hands the view to the parent holder and then activates
 * the peer with that view.
 */
package pelrebex;

public class SkeletonCarePolicyLineItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonCarePolicyLineItem, Bratero.WhiteLabel.Android.Insurance", SkeletonCarePolicyLineItem.class, __md_methods);
	}


	public SkeletonCarePolicyLineItem (android.view.View view)
	{
		super (view);
		if (getClass () == SkeletonCarePolicyLineItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonCarePolicyLineItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	/**
	 * Holds added objects in order, duplicates included, until monodroidClearReferences empties
	 * it.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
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
