/*
 * Registers a view holder class with the Mono runtime when it loads. For each instance built from
 * a view, it activates a managed peer after the parent holder receives that view.
 */
package pelrebex;

public class SkeletonConditionItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonConditionItem, Bratero.WhiteLabel.Android.Insurance", SkeletonConditionItem.class, __md_methods);
	}


	public SkeletonConditionItem (android.view.View view)
	{
		super (view);
		// Subclass instances skip this activation; only exact instances of this class pass the
		// view to their peer here.
		if (getClass () == SkeletonConditionItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonConditionItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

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
