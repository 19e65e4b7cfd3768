/*
 * Binds a second view holder derived from crc645d1329f78c83e6a4.BaseViewHolder_1 to its own
 * managed .NET peer. Its single constructor passes the row View to the superclass before
 * activating the managed object with it.
 */
package peltano;

public class HistoryMessageItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type; it has no native callbacks.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.SelfArrange.UI.ViewHolders.AppChat.HistoryMessageItem, Bratero.WhiteLabel.Android.SelfArrange", HistoryMessageItem.class, __md_methods);
	}


	public HistoryMessageItem (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer.
		if (getClass () == HistoryMessageItem.class) {
			// Activation receives the same View instance as the superclass and matches the managed
			// constructor that takes one Android.Views.View.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.UI.ViewHolders.AppChat.HistoryMessageItem, Bratero.WhiteLabel.Android.SelfArrange", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	/**
	 * Grows with each add and accepts duplicates; monodroidClearReferences empties it without
	 * releasing the list itself.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
