/*
 * Connects a BaseViewHolder_1 wrapping one View to a managed .NET holder type through
 * Mono.Android. No method is overridden, so the class only builds the holder, activates its
 * managed peer and keeps the references that peer adds.
 */
package talnovo;

public class SkeletonFinancialTitleHelperItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the class with its managed counterpart; no methods are overridden.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonFinancialTitleHelperItem, Bratero.WhiteLabel.Android.Common", SkeletonFinancialTitleHelperItem.class, __md_methods);
	}


	public SkeletonFinancialTitleHelperItem (android.view.View view)
	{
		super (view);
		// The exact-class comparison means that only a direct SkeletonFinancialTitleHelperItem
		// instance activates this peer.
		if (getClass () == SkeletonFinancialTitleHelperItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonFinancialTitleHelperItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	// Keeps objects referenced by the managed peer reachable from Java.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first added reference and is never shrunk except by clearing.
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
