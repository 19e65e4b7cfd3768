/*
 * Java peer for a managed debug-info list-item holder, registered with the Mono runtime on class
 * load and activated with its view on construction.
 */
package lanveria;

public class DebugInfoItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Runs once when the class loads, before any constructor, binding this class to its
		// managed type name.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.ListItems.DebugInfoItem, Bratero.WhiteLabel.Android.Common", DebugInfoItem.class, __md_methods);
	}


	public DebugInfoItem (android.view.View view)
	{
		super (view);
		if (getClass () == DebugInfoItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.ListItems.DebugInfoItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
		// Clearing only empties the list. A peer that never added a reference has nothing to
		// clear.
		if (refList != null)
			refList.clear ();
	}
}
