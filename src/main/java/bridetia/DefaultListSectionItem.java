/*
 * Java peer for a managed section-item view holder. The static initialiser registers the class
 * before any constructor runs, and the constructor then activates the managed peer for exact
 * instances.
 */
package bridetia;

public class DefaultListSectionItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.DefaultListSectionItem, Bratero.WhiteLabel.Android.Base", DefaultListSectionItem.class, __md_methods);
	}


	public DefaultListSectionItem (android.view.View view)
	{
		super (view);
		if (getClass () == DefaultListSectionItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.DefaultListSectionItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	/**
	 * This is held only so the objects in it stay reachable from this peer, and the class never
	 * reads it back.
	 */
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
