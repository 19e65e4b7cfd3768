/*
 * Pairs a BaseViewHolder_1 built around one View with a managed .NET holder type through
 * Mono.Android. With no overridden methods, the Java class only constructs the holder, activates
 * the peer and holds references for it.
 */
package talnovo;

public class SkeletonFinancialDetailItem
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
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonFinancialDetailItem, Bratero.WhiteLabel.Android.Common", SkeletonFinancialDetailItem.class, __md_methods);
	}


	public SkeletonFinancialDetailItem (android.view.View view)
	{
		super (view);
		// The exact-class check keeps a subclass instance from activating this managed type.
		if (getClass () == SkeletonFinancialDetailItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonFinancialDetailItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	// Keeps objects referenced by the managed peer reachable from Java.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so it costs nothing until the managed side first adds a
		// reference.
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
