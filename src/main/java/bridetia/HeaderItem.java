/*
 * Java peer for a managed header view holder, with static registration, a constructor that passes
 * the view up and then activates, and a reference list for the runtime.
 */
package bridetia;

public class HeaderItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.HeaderItem, Bratero.WhiteLabel.Android.Base", HeaderItem.class, __md_methods);
	}


	public HeaderItem (android.view.View view)
	{
		super (view);
		if (getClass () == HeaderItem.class) {
			// The view goes to the managed constructor inside a one-element array, in the order
			// the type string lists.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.HeaderItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
