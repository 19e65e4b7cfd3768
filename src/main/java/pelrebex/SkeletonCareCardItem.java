/*
 * Gives a managed view holder a Java class derived from BaseViewHolder_1. The registration string
 * names no methods, so the class only builds around a View, activates its managed counterpart, and
 * holds references for the runtime in a list that is created on demand.
 */
package pelrebex;

public class SkeletonCareCardItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonCareCardItem, Bratero.WhiteLabel.Android.Insurance", SkeletonCareCardItem.class, __md_methods);
	}


	public SkeletonCareCardItem (android.view.View view)
	{
		super (view);
		// Limited to direct instances, so subclasses are not activated twice. The view is passed
		// to match the one-parameter View constructor.
		if (getClass () == SkeletonCareCardItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonCareCardItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * Appends the object after creating the list if needed, and an object added twice is kept
	 * twice.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * The list is emptied but kept, so later adds reuse it.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
