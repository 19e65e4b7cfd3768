/*
 * Registers a list item view holder with the Mono runtime and activates its managed peer when it
 * is built with an item view. It overrides no methods, so all behaviour comes from the base class
 * and the managed type.
 */
package ralnoto;

public class DebugBaseListItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty because no Java methods are overridden here.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Debug.UI.ViewHolders.DebugBaseListItem, Bratero.WhiteLabel.Android.Debug", DebugBaseListItem.class, __md_methods);
	}


	public DebugBaseListItem (android.view.View view)
	{
		super (view);
		if (getClass () == DebugBaseListItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Debug.UI.ViewHolders.DebugBaseListItem, Bratero.WhiteLabel.Android.Debug", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
