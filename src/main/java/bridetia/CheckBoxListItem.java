/*
 * Binds a Java view-holder class to its managed implementation. Static registration runs once when
 * the class initialises, and the view constructor activates the managed object only for exact
 * CheckBoxListItem instances.
 */
package bridetia;

public class CheckBoxListItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CheckBoxListItem, Bratero.WhiteLabel.Android.Base", CheckBoxListItem.class, __md_methods);
	}


	public CheckBoxListItem (android.view.View view)
	{
		super (view);
		if (getClass () == CheckBoxListItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CheckBoxListItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
		// Nothing happens when no reference was ever added, and once cleared the emptied list is
		// kept for reuse.
		if (refList != null)
			refList.clear ();
	}
}
