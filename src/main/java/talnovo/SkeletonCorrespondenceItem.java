/*
 * Wraps a single View in a managed .NET subclass of BaseViewHolder_1 through Mono.Android and
 * overrides no methods. The Java side only constructs the holder, activates its peer and holds the
 * references the managed side gives it.
 */
package talnovo;

public class SkeletonCorrespondenceItem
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
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonCorrespondenceItem, Bratero.WhiteLabel.Android.Common", SkeletonCorrespondenceItem.class, __md_methods);
	}


	public SkeletonCorrespondenceItem (android.view.View view)
	{
		super (view);
		// Activation runs only for this exact class; a subclass instance skips it.
		if (getClass () == SkeletonCorrespondenceItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonCorrespondenceItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	// Keeps objects referenced by the managed peer reachable from Java.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a holder that never receives a reference allocates
		// none; the same object may be added more than once.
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
