/*
 * A Java peer for a managed view holder built on crc645d1329f78c83e6a4.BaseViewHolder_1. It has
 * one constructor that passes the item view up and then activates the managed counterpart. It
 * registers no method overrides of its own.
 */
package garrelio;

public class SkeletonDefaultSectionItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonDefaultSectionItem, Bratero.WhiteLabel.Android.Base", SkeletonDefaultSectionItem.class, __md_methods);
	}


	public SkeletonDefaultSectionItem (android.view.View itemView)
	{
		super (itemView);
		// Activation runs only when the object's runtime class is exactly this one, so a subclass
		// does not trigger a second managed instance.
		if (getClass () == SkeletonDefaultSectionItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonDefaultSectionItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	/**
	 * Strong Java references requested by the runtime. Duplicates and nulls are kept as given, and
	 * clearing drops all of them at once.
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
