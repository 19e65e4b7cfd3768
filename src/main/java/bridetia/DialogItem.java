/*
 * Java view holder backed by managed code. It registers its managed type name, wraps the view
 * passed in, and activates the managed peer only when constructed as a DialogItem itself.
 */
package bridetia;

public class DialogItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.DialogItem, Bratero.WhiteLabel.Android.Base", DialogItem.class, __md_methods);
	}


	public DialogItem (android.view.View view)
	{
		super (view);
		if (getClass () == DialogItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.DialogItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Because the list is created lazily, the field stays null until the first reference
		// arrives.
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
