/*
 * Registers this Java view holder with the Mono runtime and builds it on an item view through the
 * base holder. References the runtime adds are stored so they last as long as the holder.
 */
package bridetia;

public class DiscountItemView
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// This runs once per class load, and the first string pairs the managed type name with its
		// assembly name.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.DiscountItemView, Bratero.WhiteLabel.Android.Base", DiscountItemView.class, __md_methods);
	}


	public DiscountItemView (android.view.View view)
	{
		super (view);
		if (getClass () == DiscountItemView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.DiscountItemView, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
