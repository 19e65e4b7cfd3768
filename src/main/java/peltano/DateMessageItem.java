/*
 * Binds a view holder derived from crc645d1329f78c83e6a4.BaseViewHolder_1 to a managed .NET peer.
 * The row View is handed to the superclass first and then to the managed constructor during
 * activation.
 */
package peltano;

public class DateMessageItem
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
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.SelfArrange.UI.ViewHolders.AppChat.DateMessageItem, Bratero.WhiteLabel.Android.SelfArrange", DateMessageItem.class, __md_methods);
	}


	public DateMessageItem (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer.
		if (getClass () == DateMessageItem.class) {
			// The managed constructor is matched by one Android.Views.View parameter, so the same
			// view instance reaches both sides.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.UI.ViewHolders.AppChat.DateMessageItem, Bratero.WhiteLabel.Android.SelfArrange", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	/**
	 * Lets the runtime keep objects alive through this holder until the references are cleared.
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
